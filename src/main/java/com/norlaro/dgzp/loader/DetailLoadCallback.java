/*
 * Listener for a detail load: the parsed entity with its success and cache flags or the failure,
 * plus a closing onFinish call.
 */
package com.norlaro.dgzp.loader;

import com.norlaro.dgzp.entity.SchoolDetailEntity;

public interface DetailLoadCallback {
	void onLoaded(SchoolDetailEntity result, boolean success, boolean fromCache);

	void onError(Exception exception);

	void onFinish();
}
