/*
 * Declares one callback with no arguments and no result, onDiscussChanged, for implementers.
 */
package com.norlaro.dgzp.adapter;

public interface DiscussListCallback {
    void onDiscussChanged();
}
