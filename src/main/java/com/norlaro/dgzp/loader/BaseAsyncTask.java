/*
 * Work moves through a fixed order. executeOnExecutor switches PENDING to RUNNING, calls
 * onPreExecute on the caller's thread, stores the params on the worker and submits the future.
 * TaskWorker marks taskInvoked and posts the result. finish, called on the handler's thread, picks
 * onPostExecute or the cancelled path and marks FINISHED.
 */
package com.norlaro.dgzp.loader;

import android.annotation.SuppressLint;
import android.os.Message;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Background task run on one of the executors below; results and progress
 * are delivered back through {@link InternalHandler}.
 */
@SuppressLint("NewApi")
public abstract class BaseAsyncTask<Params, Progress, Result> {

	private static final ThreadFactory threadFactory = new TaskThreadFactory();
	private static final ThreadFactory downloadThreadFactory = new DownloadThreadFactory();
	private static final BlockingQueue<Runnable> poolWorkQueue = new LinkedBlockingQueue<Runnable>(
			10);
	private static final BlockingQueue<Runnable> downloadWorkQueue = new LinkedBlockingQueue<Runnable>(
			5);

	/**
	 * Keeps 5 core threads, and extra threads up to 128 start only once the 10-slot queue is full.
	 * When both limits are reached, the oldest queued task is dropped to admit the new one.
	 */
	public static final Executor threadPoolExecutor = new ThreadPoolExecutor(5,
			128, 1, TimeUnit.SECONDS, poolWorkQueue, threadFactory,
			new ThreadPoolExecutor.DiscardOldestPolicy());

	/**
	 * Uses the same policy with 4 core threads, a 5-slot queue and at most 20 threads.
	 */
	public static final Executor downloadExecutor = new ThreadPoolExecutor(4,
			20, 1, TimeUnit.SECONDS, downloadWorkQueue, downloadThreadFactory,
			new ThreadPoolExecutor.DiscardOldestPolicy());

	public static final Executor serialExecutor = new SerialExecutor();

	static final int MESSAGE_POST_RESULT = 0x1;
	static final int MESSAGE_POST_PROGRESS = 0x2;

	/**
	 * Built with Handler's no-argument constructor, so it binds to the looper of the thread that
	 * first initialises this class.
	 */
	private static final InternalHandler handler = new InternalHandler();

	private static volatile Executor defaultExecutor = serialExecutor;

	private volatile TaskStatus status = TaskStatus.PENDING;

	final AtomicBoolean taskInvoked = new AtomicBoolean();
	private final TaskCallable<Params, Result> worker;
	private final FutureTask<Result> future;

	public BaseAsyncTask() {
		worker = new TaskWorker<Params, Result>(this);

		future = new TaskFuture<Result>(this, worker);
	}

	/**
	 * Posts only when the worker never ran, so a task whose call already posted its result is not
	 * finished twice.
	 */
	void postResultIfInvoked(Result result) {
		final boolean wasTaskInvoked = taskInvoked.get();
		if (!wasTaskInvoked) {
			postResult(result);
		}
	}

	final Result postResult(Result result) {
		@SuppressWarnings("unchecked")
		Message message = handler.obtainMessage(MESSAGE_POST_RESULT,
				new TaskResult<Result>(this, result));
		message.sendToTarget();
		return result;
	}

	/**
	 * A cancelled task gets onCancelledResult instead of onPostExecute, and the status becomes
	 * FINISHED either way.
	 */
	final void finish(Result result) {
		if (isCancelled()) {
			onCancelledResult(result);
		} else {
			onPostExecute(result);
		}
		status = TaskStatus.FINISHED;
	}

	protected void onPreExecute() {
	}

	protected void onPostExecute(Result result) {
	}

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onCancelled() {
	}

	protected void onCancelledResult(Result result) {
		onCancelled();
	}

	public final BaseAsyncTask<Params, Progress, Result> executeOnExecutor(
			Executor exec, Params... params) {
		// A task runs at most once: a second call throws whether the first run is still going or
		// done.
		if (status != TaskStatus.PENDING) {
			switch (status) {
			case RUNNING:
				throw new IllegalStateException(
						"Cannot execute task: the task is already running.");
			case FINISHED:
				throw new IllegalStateException(
						"Cannot execute task: the task has already been executed "
								+ "(a task can be executed only once)");
			}
		}

		status = TaskStatus.RUNNING;

		onPreExecute();

		worker.params = params;
		exec.execute(future);

		return this;
	}

	protected final void publishProgress(Progress... values) {
		if (!isCancelled()) {
			@SuppressWarnings("unchecked")
			Message message = handler.obtainMessage(MESSAGE_POST_PROGRESS,
					new TaskResult<Progress>(this, values));
			message.sendToTarget();
		}
	}

	public final boolean isCancelled() {
		return future.isCancelled();
	}

	protected abstract Result doInBackground(Params... params);

}
