/*
 * Callbacks for text tasks: start, error, and two loaded variants.
 */
package com.norlaro.dgzp.loader;

public interface LoadListener {
	void onLoadStart();

	void onError(Exception exception);

	void onLoaded(String url);

	void onLoaded(String json, boolean success, boolean fromCache);
}
