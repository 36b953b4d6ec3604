/*
 * Opens LawyerDetailActivity for the lawyer at a fixed adapter position, passing the lawyer object
 * and its id as extras.
 */
package com.norlaro.dgzp.legaladvice;

import android.content.Intent;
import android.view.View;

class LawyerDetailClickListener implements View.OnClickListener {
    LawyerDetailClickListener (LawyerListAdapter lawyerListAdapter, int pos) {
        super();
        adapter = lawyerListAdapter;
        position = pos;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The lawyer is looked up in the adapter's current list at click time, so that list must
        // still hold this index.
        intent.putExtra("lawyer", adapter.lawyers.get(position));
        intent.putExtra("id", adapter.lawyers.get(position).id);
        intent.setClass(adapter.activity, LawyerDetailActivity.class);
        adapter.activity.startActivity(intent);
    }

    private final int position;
    final LawyerListAdapter adapter;
}
