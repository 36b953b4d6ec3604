/*
 * Click handler that closes the discussion detail screen by finishing its host, whichever view was
 * clicked.
 */
package com.norlaro.dgzp.legaladvice;

import android.view.View;

class DiscussBackClickListener implements View.OnClickListener {
    final LawDiscussDetail host;


    DiscussBackClickListener(LawDiscussDetail lawDiscussDetail)
    {
        host = lawDiscussDetail;
    }

    @Override
    public void onClick(View view)
    {
        host.finish();
    }
}
