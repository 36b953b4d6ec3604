package com.norlaro.dgzp.businessconsulting;

import android.widget.TextView;

import com.pkmmte.view.CircularImageView;

/**
 * Caches the views of one row in a ConsultDiscussList; the owning list is fixed when the holder is
 * created.
 */
class DiscussViewHolder {

    final ConsultDiscussList list;
    /**
     * 顾问头像
     */
    CircularImageView thumbnail;

    /**
     * 顾问姓名
     */
    TextView name;

    /**
     * 顾问备注述
     */
    TextView description;

    /**
     * 顾问学历
     */
    TextView education;

    /**
     * 顾问职务
     */
    TextView title;

    DiscussViewHolder(ConsultDiscussList list) {
        this.list = list;
    }
}
