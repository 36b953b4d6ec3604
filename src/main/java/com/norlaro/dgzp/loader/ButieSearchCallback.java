/*
 * Listener for one search: its start, then either the entity with its success and cache flags or
 * the exception that ended it.
 */
package com.norlaro.dgzp.loader;

import com.norlaro.dgzp.entity.ButieSearchEntity;

public interface ButieSearchCallback {
	void onLoadStart();

	void onLoaded(ButieSearchEntity result, boolean success, boolean fromCache);

	void onError(Exception exception);
}
