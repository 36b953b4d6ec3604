/*
 * Stand-in for the pull-to-refresh library (uk.co.senab.actionbarpulltorefresh), which no
 * registry serves: told once when a pull on a PullToRefreshLayout starts a refresh.
 */
package uk.co.senab.actionbarpulltorefresh.library.listeners;

import android.view.View;

public interface OnRefreshListener {
	void onRefreshStarted(View view);
}
