package com.talrarex.view.proxy;

import android.view.View;

/**
 * Animation proxy for views that cannot move, scale, rotate or fade themselves. The app's lowest
 * platform (API 14) lets every View do all of that, so the proxy stays disabled and a view is its
 * own animator.
 */
public final class AnimatedViewHelper {

	public static final boolean ENABLED = false;

	private AnimatedViewHelper() {
	}

	public static View getAnimator(View view) {
		return view;
	}
}
