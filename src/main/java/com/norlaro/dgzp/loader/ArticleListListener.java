/*
 * Callbacks an article-list task reports to: load start, a parsed result with its flags, or an
 * exception.
 */
package com.norlaro.dgzp.loader;

import com.norlaro.dgzp.entity.ArticleListEntity;

public interface ArticleListListener {
	void onLoaded(ArticleListEntity data, boolean success, boolean fromCache);
	
	void onError(Exception exception);
	
	void onLoadStart();
	
	
}
