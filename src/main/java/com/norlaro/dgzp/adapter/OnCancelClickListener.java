/*
 * Opens a yes/no confirmation dialog when a row's cancel button is tapped. Both buttons get one
 * CancelDialogListener that carries the row's holder and position.
 */
package com.norlaro.dgzp.adapter;

import android.app.AlertDialog;
import android.view.View;

class OnCancelClickListener implements View.OnClickListener
{
	private final int position;
	final OrderListAdapter adapter;
	
	OnCancelClickListener(OrderListAdapter adp, int pos) {
		adapter = adp;
		position = pos;
	}
	
	@Override
	public void onClick(View v)
	{
		// getView tags the cancel button with its row's OrderViewHolder, which supplies the order
		// uid.
		OrderViewHolder holder = (OrderViewHolder) v.getTag();
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
		builder.setTitle("取消");
		builder.setMessage("您确定要取消订单？");
		CancelDialogListener listener = new CancelDialogListener(this, holder, position);
		builder.setPositiveButton("是", listener);
		builder.setNegativeButton("否", listener);

		AlertDialog dialog = builder.create();
		dialog.show();	
	}
}
