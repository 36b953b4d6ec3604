/*
 * Back-button listener that finishes the LawDiscussList it was built with, returning to the
 * previous screen.
 */
package com.norlaro.dgzp.legaladvice;

import android.view.View;

class DiscussListBackListener implements View.OnClickListener {
    final LawDiscussList discussList;

    DiscussListBackListener(LawDiscussList discussList) {
        this.discussList = discussList;
    }

    @Override
    public void onClick(View view) {
        discussList.finish();
    }
}
