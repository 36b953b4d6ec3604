/*
 * Callback interface through which a loaded ArticleDetailEntity is handed to its receiver.
 */
package com.norlaro.dgzp.businessconsulting;

import com.norlaro.dgzp.entity.ArticleDetailEntity;

public interface ArticleDetailListener {
    void onArticleDetailLoaded(ArticleDetailEntity entity);
}
