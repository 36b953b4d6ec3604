/*
 * Callback receiving a picked item's text and code with its anchor view.
 */
package com.norlaro.dgzp.util;

import android.view.View;

public interface OnItemPickedListener {
    public void onItemPicked(View anchorView, String text,String code);

}
