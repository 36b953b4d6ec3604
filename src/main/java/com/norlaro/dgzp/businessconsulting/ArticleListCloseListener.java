/*
 * Click handler that closes the ConsultArticleList screen it was built with by calling finish on
 * it.
 */
package com.norlaro.dgzp.businessconsulting;

import android.view.View;

class ArticleListCloseListener implements View.OnClickListener {
    final ConsultArticleList activity;

    ArticleListCloseListener(ConsultArticleList ca){
        this.activity = ca;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
