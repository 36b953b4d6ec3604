package com.nineoldandroids.view;

import android.view.View;

import com.nineoldandroids.view.animation.AnimatorProxy;

public final class ViewPropertyHelper {

    public static float getAlpha(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getAlpha() : LegacyViewHelper.getAlpha(view);
	}

	public static void setAlpha(View view, float alpha) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setAlpha(alpha);
		else
			LegacyViewHelper.setAlpha(view, alpha);
	}

	public static float getTranslationX(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getTranslationX() : LegacyViewHelper
				.getTranslationX(view);
	}

	public static void setTranslationX(View view, float translationX) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setTranslationX(translationX);
		else
			LegacyViewHelper.setTranslationX(view, translationX);
	}

	public static float getTranslationY(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getTranslationY() : LegacyViewHelper
				.getTranslationY(view);
	}

	public static void setTranslationY(View view, float translationY) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setTranslationY(translationY);
		else
			LegacyViewHelper.setTranslationY(view, translationY);
	}

	public static float getScaleX(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getScaleX() : LegacyViewHelper
				.getScaleX(view);
	}

	public static void setScaleX(View view, float scaleX) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setScaleX(scaleX);
		else
			LegacyViewHelper.setScaleX(view, scaleX);
	}

	public static float getScaleY(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getScaleY() : LegacyViewHelper
				.getScaleY(view);
	}

	public static void setScaleY(View view, float scaleY) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setScaleY(scaleY);
		else
			LegacyViewHelper.setScaleY(view, scaleY);
	}

	public static float getRotation(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getRotation() : LegacyViewHelper
				.getRotation(view);
	}

	public static void setRotation(View view, float rotation) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setRotation(rotation);
		else
			LegacyViewHelper.setRotation(view, rotation);
	}

	public static float getRotationX(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getRotationX() : LegacyViewHelper
				.getRotationX(view);
	}

	public static void setRotationX(View view, float rotationX) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setRotationX(rotationX);
		else
			LegacyViewHelper.setRotationX(view, rotationX);
	}

	public static float getRotationY(View view) {
		return AnimatorProxy.NEEDS_PROXY ? AnimatorProxy.wrap(view).getRotationY() : LegacyViewHelper
				.getRotationY(view);
	}

	public static void setRotationY(View view, float rotationY) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setRotationY(rotationY);
		else
			LegacyViewHelper.setRotationY(view, rotationY);
	}

	public static void setX(View view, float x) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setX(x);
		else
			LegacyViewHelper.setX(view, x);
	}

	public static void setY(View view, float y) {
		if (AnimatorProxy.NEEDS_PROXY)
			AnimatorProxy.wrap(view).setY(y);
		else
			LegacyViewHelper.setY(view, y);
	}


}
