/*
 * Starts a PrepayTask for the order at the tapped row's position.
 */
package com.norlaro.dgzp.adapter;

import android.view.View;

class OnPayClickListener implements View.OnClickListener {		
	final OrderListAdapter adapter;
	
	OnPayClickListener(OrderListAdapter adapter2) {
		adapter = adapter2;			
	}
	
	@Override
	public void onClick(View v)
	{
		// getView tags the pay button with its row position as an Integer.
		Integer position = (Integer) v.getTag();
		PrepayTask task = new PrepayTask(adapter, "https://www.service.example/m/Order/GetPrepayId", adapter.orders.get(position).uid);
		task.execute();
	}
}
