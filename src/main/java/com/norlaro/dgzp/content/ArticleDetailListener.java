package com.norlaro.dgzp.content;

import com.norlaro.dgzp.entity.ArticleDetailEntity;

/**
 * Receives the details of an article.
 */
public interface ArticleDetailListener {
	
	/**
	 * This contract has only a success path and carries no error callback.
	 */
	void onArticleDetail(ArticleDetailEntity article);
	
}
