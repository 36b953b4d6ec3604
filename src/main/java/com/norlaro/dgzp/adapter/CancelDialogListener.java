/*
 * Handles the two buttons of the cancel-order confirmation. On yes, it builds the cancel URL from
 * the tapped row's order uid, asks the adapter to cancel the order at the stored position, and
 * then tells the adapter's callback. On no, it just closes the dialog.
 */
package com.norlaro.dgzp.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
	private final OrderViewHolder holder;
	private final int position;
	final OnCancelClickListener parent;
	
	CancelDialogListener(OnCancelClickListener parent, OrderViewHolder holder, int position) {
		this.parent = parent;
		this.holder = holder;
		this.position = position;			
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			String cancelUrl = "https://www.service.example/m/Order/Cancel?uid=" + holder.order.uid;
			parent.adapter.cancelOrder(cancelUrl, position);
			parent.adapter.callback.onOrderCancelled();
		} else if (which == DialogInterface.BUTTON_NEGATIVE) {
			dialog.cancel();
		}
	}
}
