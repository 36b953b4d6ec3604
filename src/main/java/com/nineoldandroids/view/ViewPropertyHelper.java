/*
 * Routes reads and writes of a view's alpha, translation, scale, rotation and position through one
 * of two backends. Every method checks AnimatorProxy.NEEDS_PROXY on each call. When the flag is
 * true, the view is wrapped with AnimatorProxy.wrap and the property is read or written on that
 * wrapper. Otherwise the call goes straight to the matching ViewHelper method. Values pass through
 * unchanged, so callers use the same units either way.
 */
package com.nineoldandroids.view;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Has only static methods and no state; the flag is checked again in each method rather than
 * stored here, so every call follows whatever AnimatorProxy.NEEDS_PROXY holds at that moment.
 */
public final class ViewPropertyHelper {

    /**
     * Each getter reads from the same backend its setter writes to, so a value set and then read
     * back takes one path.
     */
    public static float getAlpha(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getAlpha() : ViewHelper.getAlpha(view);
	}

	public static void setAlpha(View view, float alpha) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setAlpha(alpha);
		else
			ViewHelper.setAlpha(view, alpha);
	}

	public static float getTranslationX(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getTranslationX() : ViewHelper
				.getTranslationX(view);
	}

	public static void setTranslationX(View view, float translationX) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setTranslationX(translationX);
		else
			ViewHelper.setTranslationX(view, translationX);
	}

	public static float getTranslationY(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getTranslationY() : ViewHelper
				.getTranslationY(view);
	}

	public static void setTranslationY(View view, float translationY) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setTranslationY(translationY);
		else
			ViewHelper.setTranslationY(view, translationY);
	}

	public static float getScaleX(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getScaleX() : ViewHelper
				.getScaleX(view);
	}

	public static void setScaleX(View view, float scaleX) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setScaleX(scaleX);
		else
			ViewHelper.setScaleX(view, scaleX);
	}

	public static float getScaleY(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getScaleY() : ViewHelper
				.getScaleY(view);
	}

	public static void setScaleY(View view, float scaleY) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setScaleY(scaleY);
		else
			ViewHelper.setScaleY(view, scaleY);
	}

	public static float getRotation(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getRotation() : ViewHelper
				.getRotation(view);
	}

	public static void setRotation(View view, float rotation) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setRotation(rotation);
		else
			ViewHelper.setRotation(view, rotation);
	}

	public static float getRotationX(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getRotationX() : ViewHelper
				.getRotationX(view);
	}

	public static void setRotationX(View view, float rotationX) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setRotationX(rotationX);
		else
			ViewHelper.setRotationX(view, rotationX);
	}

	public static float getRotationY(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getRotationY() : ViewHelper
				.getRotationY(view);
	}

	public static void setRotationY(View view, float rotationY) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setRotationY(rotationY);
		else
			ViewHelper.setRotationY(view, rotationY);
	}

	/**
	 * Only setters exist for the absolute x and y positions; this class has no matching getters.
	 */
	public static void setX(View view, float x) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setX(x);
		else
			ViewHelper.setX(view, x);
	}

	public static void setY(View view, float y) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setY(y);
		else
			ViewHelper.setY(view, y);
	}


}
