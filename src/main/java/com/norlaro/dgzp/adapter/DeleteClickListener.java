/*
 * Sends a delete for the clicked row's discussion, identified by the id on the tagged holder, and
 * passes the bound position so the adapter can drop that entry.
 */
package com.norlaro.dgzp.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final DiscussListAdapter adapter;
    
	private final int position;

	DeleteClickListener(DiscussListAdapter adapter, int position) {
	    this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
	    DiscussViewHolder holder = (DiscussViewHolder) v.getTag();
	    String url = "https://www.discuss-host.example/m/Discuss/DiscussDelete?id=" +  holder.discuss.id;
	    adapter.deleteDiscuss(url, position);
	    // deleteDiscuss returns only once it has the JSON reply or an exception, so the callback
	    // sees the list already updated or left as it was.
	    adapter.callback.onDiscussChanged();
	}

}
