/*
 * Caches one discussion row's views together with the Discuss bound to it. The row's click
 * listeners get this holder as the clicked view's tag and use it to find their entry.
 */
package com.norlaro.dgzp.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlaro.dgzp.entity.DiscussListEntity.Discuss;

class DiscussViewHolder {
    Discuss discuss;
    
    ImageView faceView;
    TextView nameView;
    TextView contentView;
    TextView weightView;
    TextView replysView;
    ImageView likeView;
    ImageView unlikeView;
    ImageView commentView;
    ImageView imgView;
    
    Button deleteView;
}
