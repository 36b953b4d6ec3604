/*
 * Stand-in for the push client (cn.jpush.android.api.JPushInterface), which no registry serves.
 * It reaches no push server: it remembers the alias it is given and answers the callback
 * with success (code 0) on the main thread. Only the members the app calls.
 */
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public final class JPushInterface {
	private static String alias;

	private JPushInterface() {
	}

	public static void setDebugMode(boolean debug) {
	}

	/**
	 * Does nothing here, whereas the push client's init starts its push service.
	 */
	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setAliasAndTags(Context context, final String newAlias, final Set<String> newTags,
			final TagAliasCallback callback) {
		alias = newAlias;
		if (callback != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					callback.gotResult(0, newAlias, newTags);
				}
			});
		}
	}

	/** The alias last set ("" clears it), null before any call. */
	public static String getAlias() {
		return alias;
	}
}
