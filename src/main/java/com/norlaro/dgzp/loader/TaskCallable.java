/*
 * A Callable holding the params that executeOnExecutor stores before submitting it.
 */
package com.norlaro.dgzp.loader;

import java.util.concurrent.Callable;

abstract class TaskCallable<Params, Result> implements Callable<Result> {
	Params[] params;
}
