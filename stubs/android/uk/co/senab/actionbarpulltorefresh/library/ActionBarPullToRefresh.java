/*
 * Stand-in for the pull-to-refresh library (uk.co.senab.actionbarpulltorefresh), which no
 * registry serves: the set-up chain that hands a PullToRefreshLayout its listener.
 */
package uk.co.senab.actionbarpulltorefresh.library;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;
import uk.co.senab.actionbarpulltorefresh.library.listeners.OnRefreshListener;

public final class ActionBarPullToRefresh {
	private ActionBarPullToRefresh() {
	}

	public static SetupWizard from(Activity activity) {
		// Ignores the activity, unlike the library, which keeps it for building the pull header in
		// setup.
		return new SetupWizard();
	}

	public static final class SetupWizard {
		private OnRefreshListener listener;

		SetupWizard() {
		}

		/** The layout already lets a pull start on any of its children. */
		public SetupWizard allChildrenArePullable() {
			return this;
		}

		public SetupWizard listener(OnRefreshListener listener) {
			this.listener = listener;
			return this;
		}

		public void setup(PullToRefreshLayout layout) {
			layout.setOnRefreshListener(listener);
		}
	}
}
