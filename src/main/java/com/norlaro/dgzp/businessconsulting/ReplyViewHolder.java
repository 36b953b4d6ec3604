/*
 * Keeps one reply row's name, time and content views for DiscussReplyAdapter to reuse.
 */
package com.norlaro.dgzp.businessconsulting;

import android.widget.TextView;

class ReplyViewHolder {
    TextView nameView;
    TextView timeView;
    TextView contentView;
    final ConsultDiscussDetail activity;

    ReplyViewHolder(ConsultDiscussDetail ca){
        activity = ca;
    }
}
