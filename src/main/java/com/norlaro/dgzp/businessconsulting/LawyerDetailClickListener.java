/*
 * Opens ConsultDetailActivity for the adviser at the stored position of the adapter's list.
 */
package com.norlaro.dgzp.businessconsulting;

import android.content.Intent;
import android.view.View;

class LawyerDetailClickListener implements View.OnClickListener {
    final LawyerAdapter adapter;
    private final int position;

    LawyerDetailClickListener(LawyerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // The whole lawyer goes under "consult" and its id under "id".
        intent.putExtra("consult", this.adapter.lawyers.get(this.position));
        intent.putExtra("id", this.adapter.lawyers.get(this.position).id);
        intent.setClass(this.adapter.activity, ConsultDetailActivity.class);
        this.adapter.activity.startActivity(intent);
    }
}
