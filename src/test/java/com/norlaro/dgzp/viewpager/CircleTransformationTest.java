package com.norlaro.dgzp.viewpager;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.norlaro.dgzp.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleTransformationTest {
	@Test
	public void wideImageBecomesCircleInItsCentredSquare() {
		Bitmap source = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		// blue sides, red centred square
		source.eraseColor(Color.BLUE);
		for (int x = 10; x < 30; x++) {
			for (int y = 0; y < 20; y++) {
				source.setPixel(x, y, Color.RED);
			}
		}

		Bitmap circle = new CircleTransformation().transform(source);

		assertEquals(20, circle.getWidth());
		assertEquals(20, circle.getHeight());
		assertEquals(Color.RED, circle.getPixel(10, 10));
		assertEquals(Color.RED, circle.getPixel(1, 10));
		assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0));
		assertEquals(Color.TRANSPARENT, circle.getPixel(19, 19));
	}
}
