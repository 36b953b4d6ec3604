/*
 * Callback through which a listener learns that an order was cancelled.
 */
package com.norlaro.dgzp.adapter;

public interface OrderListCallback {
	void onOrderCancelled();
}
