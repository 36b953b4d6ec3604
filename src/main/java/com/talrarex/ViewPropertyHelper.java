package com.talrarex;

import android.view.View;

import com.talrarex.view.proxy.AnimatedViewHelper;

public final class ViewPropertyHelper {

    public static float getAlpha(View view) {
		return AnimatedViewHelper.ENABLED ? AnimatedViewHelper.getAnimator(view).getAlpha() : LegacyViewHelper.getAlpha(view);
	}

	public static void setAlpha(View view, float alpha) {
		if (AnimatedViewHelper.ENABLED)
			AnimatedViewHelper.getAnimator(view).setAlpha(alpha);
		else
			LegacyViewHelper.setAlpha(view, alpha);
	}

	public static float getTranslationX(View view) {
		return AnimatedViewHelper.ENABLED ? AnimatedViewHelper.getAnimator(view).getTranslationX() : LegacyViewHelper
				.getTranslationX(view);
	}

	public static void setTranslationX(View view, float translationX) {
		if (AnimatedViewHelper.ENABLED)
			AnimatedViewHelper.getAnimator(view).setTranslationX(translationX);
		else
			LegacyViewHelper.setTranslationX(view, translationX);
	}

	public static float getTranslationY(View view) {
		return AnimatedViewHelper.ENABLED ? AnimatedViewHelper.getAnimator(view).getTranslationY() : LegacyViewHelper
				.getTranslationY(view);
	}

	public static void setTranslationY(View view, float translationY) {
		if (AnimatedViewHelper.ENABLED)
			AnimatedViewHelper.getAnimator(view).setTranslationY(translationY);
		else
			LegacyViewHelper.setTranslationY(view, translationY);
	}

	public static float getScaleX(View view) {
		return AnimatedViewHelper.ENABLED ? AnimatedViewHelper.getAnimator(view).getScaleX() : LegacyViewHelper
				.getScaleX(view);
	}

	public static void setScaleX(View view, float scaleX) {
		if (AnimatedViewHelper.ENABLED)
			AnimatedViewHelper.getAnimator(view).setScaleX(scaleX);
		else
			LegacyViewHelper.setScaleX(view, scaleX);
	}

	public static float getScaleY(View view) {
		return AnimatedViewHelper.ENABLED ? AnimatedViewHelper.getAnimator(view).getScaleY() : LegacyViewHelper
				.getScaleY(view);
	}

	public static void setScaleY(View view, float scaleY) {
		if (AnimatedViewHelper.ENABLED)
			AnimatedViewHelper.getAnimator(view).setScaleY(scaleY);
		else
			LegacyViewHelper.setScaleY(view, scaleY);
	}

	public static float getRotation(View view) {
		return AnimatedViewHelper.ENABLED ? AnimatedViewHelper.getAnimator(view).getRotation() : LegacyViewHelper
				.getRotation(view);
	}

	public static void setRotation(View view, float rotation) {
		if (AnimatedViewHelper.ENABLED)
			AnimatedViewHelper.getAnimator(view).setRotation(rotation);
		else
			LegacyViewHelper.setRotation(view, rotation);
	}

	public static float getRotationX(View view) {
		return AnimatedViewHelper.ENABLED ? AnimatedViewHelper.getAnimator(view).getRotationX() : LegacyViewHelper
				.getRotationX(view);
	}

	public static void setRotationX(View view, float rotationX) {
		if (AnimatedViewHelper.ENABLED)
			AnimatedViewHelper.getAnimator(view).setRotationX(rotationX);
		else
			LegacyViewHelper.setRotationX(view, rotationX);
	}

	public static float getRotationY(View view) {
		return AnimatedViewHelper.ENABLED ? AnimatedViewHelper.getAnimator(view).getRotationY() : LegacyViewHelper
				.getRotationY(view);
	}

	public static void setRotationY(View view, float rotationY) {
		if (AnimatedViewHelper.ENABLED)
			AnimatedViewHelper.getAnimator(view).setRotationY(rotationY);
		else
			LegacyViewHelper.setRotationY(view, rotationY);
	}

	public static void setX(View view, float x) {
		if (AnimatedViewHelper.ENABLED)
			AnimatedViewHelper.getAnimator(view).setX(x);
		else
			LegacyViewHelper.setX(view, x);
	}

	public static void setY(View view, float y) {
		if (AnimatedViewHelper.ENABLED)
			AnimatedViewHelper.getAnimator(view).setY(y);
		else
			LegacyViewHelper.setY(view, y);
	}


}
