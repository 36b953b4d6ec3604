/*
 * Wraps the worker Callable as the task's FutureTask. done runs however the worker ends and
 * forwards its value to postResultIfInvoked, or null if the task was cancelled.
 */
package com.norlaro.dgzp.loader;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

/**
 * Runs the task's worker; when it ends without having posted a result, posts one.
 */
class TaskFuture<Result> extends FutureTask<Result> {

	final BaseAsyncTask<?, ?, Result> task;

	TaskFuture(BaseAsyncTask<?, ?, Result> task, Callable<Result> worker) {
		super(worker);
		this.task = task;
	}

	@Override
	protected void done() {
		try {
			// get does not block here, because done runs only after the future has completed.
			task.postResultIfInvoked(get());
		} catch (InterruptedException e) {
			Log.w("BaseAsyncTask", e);
		} catch (ExecutionException e) {
			// doInBackground threw: no result is posted.
			Log.e("BaseAsyncTask", "An error occured while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			// A cancelled task still posts a result, with null as its value.
			task.postResultIfInvoked(null);
		}
	}
}
