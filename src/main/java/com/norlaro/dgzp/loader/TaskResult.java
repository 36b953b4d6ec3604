/*
 * Pairs a task with data posted to InternalHandler, either a result or progress values.
 */
package com.norlaro.dgzp.loader;

class TaskResult<Data> {
	final BaseAsyncTask task;
	final Data[] data;

	TaskResult(BaseAsyncTask task, Data... data) {
		this.task = task;
		this.data = data;
	}
}
