/*
 * Click handler that closes the SearchGoodsActivity it was built with by calling finish() on it.
 */
package com.norlaro.dgzp.activity;

import android.view.View;

class SearchGoodsBackClickListener implements View.OnClickListener {

    final SearchGoodsActivity activity;

    SearchGoodsBackClickListener(final SearchGoodsActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
