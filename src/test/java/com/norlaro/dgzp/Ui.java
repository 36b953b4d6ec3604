/*
 * Test helper that polls a condition, alternating 10 ms real sleeps with advancing the paused main
 * looper's clock by 10 ms.
 */
package com.norlaro.dgzp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

/** Lets background work run while the paused main looper delivers, with its clock following real time. */
public final class Ui {
	public interface Condition {
		boolean holds() throws Exception;
	}

	private Ui() {
	}

	/** Runs the main looper until the condition holds; fails after 20 s. */
	public static void waitFor(Condition condition) throws Exception {
		long deadline = System.currentTimeMillis() + 20000;
		// The condition is checked before any idling, so one that already holds returns at once;
		// exceptions from holds reach the test.
		while (!condition.holds()) {
			if (System.currentTimeMillis() > deadline) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
	}
}
