/*
 * Stand-in for an outside leak-watching helper (lib.ui.app.activity.util), which no registry
 * serves. Plain: it holds nothing of the activity, so there is nothing to release.
 */
package lib.ui.app.activity.util;

import android.app.Activity;

public final class LeakWatcher {
	private LeakWatcher() {
	}

	public static void release(Activity activity) {
	}
}
