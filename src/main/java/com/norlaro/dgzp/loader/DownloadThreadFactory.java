/*
 * Supplies named threads, "AsyncTask Download #1", "#2" and so on, numbered from 1 per factory by
 * an atomic counter.
 */
package com.norlaro.dgzp.loader;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

class DownloadThreadFactory implements ThreadFactory {
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public Thread newThread(Runnable r) {
        return new Thread(r, "AsyncTask Download #"
                + threadNumber.getAndIncrement());
    }
}
