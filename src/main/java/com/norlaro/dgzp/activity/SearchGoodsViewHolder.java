/*
 * Holds the five views of one goods_item row; SearchGoodsResultAdapter fills it once per new row
 * and keeps it in the row's tag for reuse.
 */
package com.norlaro.dgzp.activity;

import android.widget.ImageView;
import android.widget.TextView;

class SearchGoodsViewHolder {

    final SearchGoodsActivity activity;

    SearchGoodsViewHolder(final SearchGoodsActivity searchActivity) {
        activity = searchActivity;
    }

    ImageView thumbnail;

    TextView title;

    TextView originalPrice;

    TextView currentPrice;

    TextView sold;
}
