/*
 * Sends a Cai vote for the clicked row's discussion and then tells the adapter's callback. The
 * Discuss comes from the holder that getView set as the clicked view's tag, and position is the
 * one captured at bind time.
 */
package com.norlaro.dgzp.adapter;

import android.view.View;

class CaiClickListener implements View.OnClickListener {
    final DiscussListAdapter adapter;
    
	private final int position;
	
	CaiClickListener(DiscussListAdapter adapter, int position) {
	    this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
	    DiscussViewHolder holder = (DiscussViewHolder) v.getTag();
        String url = "http://www.discuss-host.example/m/Discuss/Cai?imei=" + adapter.imei + "&id=" + holder.discuss.id;
        adapter.sendDiscussAction(url, position);
        // Runs as soon as the request is queued, before any reply, because sendDiscussAction
        // returns without waiting.
        adapter.callback.onDiscussChanged();
	}

}
