/*
 * Callback receiving one flag for a load's in-progress state.
 */
package com.norlaro.dgzp.content;

public interface LoadStateCallback {
    public void onToggle(boolean inProgress);
}
