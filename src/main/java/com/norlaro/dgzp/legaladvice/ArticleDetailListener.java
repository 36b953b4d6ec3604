/*
 * Callback through which a loaded ArticleDetailEntity is handed to its listener.
 */
package com.norlaro.dgzp.legaladvice;

import com.norlaro.dgzp.entity.ArticleDetailEntity;

public interface ArticleDetailListener {
    void onArticleLoaded(ArticleDetailEntity articledetailentity);
}
