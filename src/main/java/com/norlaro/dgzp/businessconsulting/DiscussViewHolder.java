/*
 * Holds the views of one discussion row in ConsultDiscussList so a recycled row can be rebound
 * without looking its views up again.
 */
package com.norlaro.dgzp.businessconsulting;

import android.widget.TextView;

import com.pkmmte.view.CircularImageView;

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
     * 留言时间
     */
    TextView time;

    /**
     * 留言主题
     */
    TextView title;

    /**
     * 留言内容
     */
    TextView content;

    DiscussViewHolder(ConsultDiscussList list) {
        this.list = list;
    }
}
