/*
 * Click handler that finishes the article list screen, whichever view was clicked.
 */
package com.norlaro.dgzp.legaladvice;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final LawArticleList host;

    FinishClickListener(LawArticleList lawArticleList)
    {
        host = lawArticleList;
    }

    @Override
    public void onClick(View view)
    {
        host.finish();
    }
}
