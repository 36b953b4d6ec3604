/*
 * Draws the source through a bitmap shader as a filled anti-aliased circle on a new square
 * ARGB_8888 bitmap, then recycles the source.
 */
package com.norlaro.dgzp.viewpager;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that crops an image to the circle filling its centred square; the corners
 * outside the circle are transparent.
 */
public class CircleTransformation implements Transformation {

	@Override
	public Bitmap transform(Bitmap source) {
		int size = Math.min(source.getWidth(), source.getHeight());
		Bitmap circle = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		Matrix matrix = new Matrix();
		// Shifts the shader so the centred square lands at the origin; a 300×200 source gives size
		// 200 and an offset of (-50, 0).
		matrix.setTranslate(-(source.getWidth() - size) / 2f, -(source.getHeight() - size) / 2f);
		shader.setLocalMatrix(matrix);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(shader);
		float radius = size / 2f;
		new Canvas(circle).drawCircle(radius, radius, radius, paint);
		// Picasso requires the source to be recycled when the transformation returns a new bitmap.
		source.recycle();
		return circle;
	}

	@Override
	public String key() {
		return "circle";
	}
}
