/*
 * A plain FrameLayout with no behaviour of its own; layout inflation calls the two-argument
 * constructor, and code uses the one-argument one.
 */
package com.norlaro.dgzp.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around one banner page; the page's own view is its first child.
 */
public class BannerFrameLayout extends FrameLayout {

	public BannerFrameLayout(Context context) {
		super(context);
	}

	public BannerFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
