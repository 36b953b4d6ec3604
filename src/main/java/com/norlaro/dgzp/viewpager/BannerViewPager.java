/*
 * A ViewPager holding a map from page position to object, which its adapter fills and reads back.
 */
package com.norlaro.dgzp.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * Pager of the home banner. Its adapter registers each page's view under the page's position when
 * it adds the page, and looks the view up again to remove it.
 */
public class BannerViewPager extends ViewPager {

	private final HashMap<Integer, Object> pageObjects = new HashMap<Integer, Object>();

	public BannerViewPager(Context context) {
		super(context);
	}

	public BannerViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Registers the view shown at a position.
	 */
	public void registerPage(Object object, int position) {
		// Registering a second object at the same position replaces the first.
		pageObjects.put(position, object);
	}

	/**
	 * The view registered at a position, null if none.
	 */
	public View pageAt(int position) {
		// The stored object is cast to View, so a non-View object registered here makes this throw
		// ClassCastException.
		return (View) pageObjects.get(position);
	}
}
