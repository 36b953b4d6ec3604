/*
 * Callbacks a news-list task reports to: start, the parsed list with its flags, or an exception.
 */
package com.norlaro.dgzp.loader;

import com.norlaro.dgzp.entity.NewsListEntity;

public interface NewsListListener {
	void onLoaded(NewsListEntity data, boolean success, boolean fromCache);
	
	void onError(Exception exception);
	
	void onLoadStart();
	
	
}
