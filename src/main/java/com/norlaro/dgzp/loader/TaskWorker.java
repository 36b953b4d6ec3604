/*
 * The Callable the task's future runs, which produces the result on a pool thread and posts it.
 */
package com.norlaro.dgzp.loader;

class TaskWorker<Params, Result> extends TaskCallable<Params, Result> {

	final BaseAsyncTask owner;

	TaskWorker(BaseAsyncTask owner) {
		this.owner = owner;
	}

	public Result call() {
		// Set before any work, so postResultIfInvoked will not post a second result for this run.
		owner.taskInvoked.set(true);
		android.os.Process
				.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
		return (Result) owner.postResult(owner.doInBackground(this.params));
	}

}
