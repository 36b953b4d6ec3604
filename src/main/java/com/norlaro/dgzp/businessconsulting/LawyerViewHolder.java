/*
 * Caches the views of one lawyer_item row so LawyerAdapter can rebind a recycled row; the holder
 * is stored as the row's tag and also in ConsultListActivity's viewHolder field during binding.
 */
package com.norlaro.dgzp.businessconsulting;

import android.widget.Button;
import android.widget.TextView;

import com.pkmmte.view.CircularImageView;

class LawyerViewHolder {

    final ConsultListActivity activity;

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

    /**
     * 预约按钮
     */
    Button reservationButton;

    /**
     * 顾问详情按钮
     */
    Button detailButton;

    LawyerViewHolder(ConsultListActivity activity) {
        this.activity = activity;
    }
}
