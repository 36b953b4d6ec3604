/*
 * Stand-in for an outside leak-watching helper (vendor.android.widget.lifecycle.cleanup), which
 * no registry serves. Plain: it reports no leaks, so watching an activity does nothing.
 */
package vendor.android.widget.lifecycle.cleanup;

import android.app.Activity;

public final class LeakWatcher {
	private LeakWatcher() {
	}

	public static void watch(Activity activity) {
	}
}
