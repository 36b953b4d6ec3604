/*
 * Click listener on LawDiscussList that opens LawAddDiscuss for the list's orgUid. It starts it
 * for a result with request code 1, so the answer comes back to discussList's onActivityResult.
 */
package com.norlaro.dgzp.legaladvice;

import android.content.Intent;
import android.view.View;

class AddDiscussClickListener implements View.OnClickListener {
    final LawDiscussList discussList;

    AddDiscussClickListener(LawDiscussList discussList) {
        this.discussList = discussList;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(discussList, LawAddDiscuss.class);
        intent.putExtra("orgUid", discussList.orgUid);
        // Request code 1 is what the result callback on discussList will receive.
        discussList.startActivityForResult(intent, 1);
    }
}
