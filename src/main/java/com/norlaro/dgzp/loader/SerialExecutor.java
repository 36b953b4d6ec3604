package com.norlaro.dgzp.loader;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Runs queued tasks one at a time on the shared thread pool; the most
 * recently queued task is taken next.
 */
class SerialExecutor implements Executor {
	final ArrayDeque<Runnable> tasks = new ArrayDeque();
	Runnable active;

	protected synchronized void scheduleNext() {
		// When the deque is empty, active becomes null, so the next execute starts work at once.
		if ((this.active = this.tasks.poll()) != null)
			BaseAsyncTask.threadPoolExecutor.execute(this.active);
	}

	public synchronized void execute(final Runnable r) {
		this.tasks.addFirst(new SerialRunnable(this, r));
		// Only starts work when idle. Otherwise the running SerialRunnable schedules the next task
		// when it ends.
		if (this.active == null)
			scheduleNext();
	}
}
