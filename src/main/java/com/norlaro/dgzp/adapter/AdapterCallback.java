package com.norlaro.dgzp.adapter;

public interface AdapterCallback {
	void onOrderCancelled();
}
