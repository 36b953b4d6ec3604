/*
 * Listener for CommoditySearchBase: non-empty text, an empty response, or the failure.
 */
package com.norlaro.dgzp.loader;

public interface ResponseCallback {
	void onSuccess(String result, boolean success, boolean fromCache);

	void onError(Exception exception);

	void onEmpty();
}
