/*
 * Holds one reply row's name, time and content TextViews, filled by ReplyAdapter.
 */
package com.norlaro.dgzp.legaladvice;

import android.widget.TextView;

class ReplyViewHolder {
    TextView contentView;
    TextView nameView;
    TextView timeView;
    final LawDiscussDetail host;

    ReplyViewHolder(LawDiscussDetail lawDiscussDetail)
    {
        host = lawDiscussDetail;
    }
}
