/*
 * Wraps a task so that once it ends, normally or by throwing, the owning SerialExecutor schedules
 * its next queued task.
 */
package com.norlaro.dgzp.loader;

class SerialRunnable implements Runnable {
	private final Runnable runnable;
	final SerialExecutor executor;

	SerialRunnable(SerialExecutor executor, Runnable runnable) {
		this.executor = executor;
		this.runnable = runnable;
	}

	public void run() {
		try {
			this.runnable.run();
		} finally {
			executor.scheduleNext();
		}
	}
}
