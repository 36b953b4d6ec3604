/*
 * Task lifecycle: executeOnExecutor sets RUNNING and finish sets FINISHED; the status never goes
 * back.
 */
package com.norlaro.dgzp.loader;

public enum TaskStatus {
	PENDING, RUNNING, FINISHED;
}
