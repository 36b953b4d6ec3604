/*
 * A single-method callback that receives a loaded news detail entity.
 */
package com.norlaro.dgzp.content;

import com.norlaro.dgzp.entity.NewsDetailEntity;

public interface NewsDetailCallback {
    void onDetailLoaded(NewsDetailEntity entity);
}
