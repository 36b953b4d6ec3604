/*
 * Carries a parsed sub-address result onto the UI thread, where SubAddressTask posts it, and hands
 * it to that task's callback.
 */
package com.norlaro.dgzp.util;

import com.norlaro.dgzp.entity.SubAddressListEntity;

class DeliverSubAddressRunnable implements Runnable {

    final SubAddressTask task;

    private final SubAddressListEntity entity;

    DeliverSubAddressRunnable(SubAddressTask subAddressTask, SubAddressListEntity addressListEntity) {
        task = subAddressTask;
        entity = addressListEntity;
    }

    @Override
    public void run() {
        task.callback.onSubAddressLoaded(entity);
    }

}
