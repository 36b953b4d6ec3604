/*
 * Listener for the organisation list: the parsed list with its flags or the failure, then onFinish
 * after either.
 */
package com.norlaro.dgzp.loader;

import com.norlaro.dgzp.entity.SchoolListEntity;

public interface LoadCallback {
	void onLoaded(SchoolListEntity result, boolean success, boolean fromCache);

	void onError(Exception exception);

	void onFinish();
}
