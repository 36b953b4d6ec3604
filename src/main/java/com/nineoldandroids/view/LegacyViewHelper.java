package com.nineoldandroids.view;

import android.view.View;

/**
 * ViewPropertyHelper's path for platforms where a View animates its own properties: each call goes
 * straight to the View.
 */
final class LegacyViewHelper {

	private LegacyViewHelper() {
	}

	static float getAlpha(View view) {
		return view.getAlpha();
	}

	static void setAlpha(View view, float alpha) {
		view.setAlpha(alpha);
	}

	static float getTranslationX(View view) {
		return view.getTranslationX();
	}

	static void setTranslationX(View view, float translationX) {
		view.setTranslationX(translationX);
	}

	static float getTranslationY(View view) {
		return view.getTranslationY();
	}

	static void setTranslationY(View view, float translationY) {
		view.setTranslationY(translationY);
	}

	static float getScaleX(View view) {
		return view.getScaleX();
	}

	static void setScaleX(View view, float scaleX) {
		view.setScaleX(scaleX);
	}

	static float getScaleY(View view) {
		return view.getScaleY();
	}

	static void setScaleY(View view, float scaleY) {
		view.setScaleY(scaleY);
	}

	static float getRotation(View view) {
		return view.getRotation();
	}

	static void setRotation(View view, float rotation) {
		view.setRotation(rotation);
	}

	static float getRotationX(View view) {
		return view.getRotationX();
	}

	static void setRotationX(View view, float rotationX) {
		view.setRotationX(rotationX);
	}

	static float getRotationY(View view) {
		return view.getRotationY();
	}

	static void setRotationY(View view, float rotationY) {
		view.setRotationY(rotationY);
	}

	static void setX(View view, float x) {
		view.setX(x);
	}

	static void setY(View view, float y) {
		view.setY(y);
	}
}
