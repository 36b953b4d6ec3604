/*
 * Names threadPoolExecutor threads "AsyncTask #1", "#2" and so on; SerialExecutor's work runs on
 * these threads too.
 */
package com.norlaro.dgzp.loader;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class TaskThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask #" + threadNumber.getAndIncrement());
    }
}
