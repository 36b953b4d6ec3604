package com.norlaro.dgzp.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.EducationArrayEntity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class EducationPickerDialogTest {
	public static class PickerHost extends Activity implements OnItemPickedListener {
		String text;
		String code;

		@Override
		public void onItemPicked(View anchorView, String text, String code) {
			this.text = text;
			this.code = code;
		}
	}

	/** Drags the wheel up by one item, holds still, lets go, and waits for it to settle. */
	private static void scrollOneItem(View wheel) {
		float x = wheel.getWidth() / 2f;
		float y = wheel.getHeight() / 2f;
		float item = wheel.getHeight() / 5f;
		long down = SystemClock.uptimeMillis();
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
					MotionEvent.ACTION_MOVE, x, y - item * i / 10, 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		wheel.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(),
				MotionEvent.ACTION_UP, x, y - item, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	@Test
	public void scrolledWheelsDeliverTheChosenSecondLevelItemAndItsCode() {
		PickerHost host = Robolectric.buildActivity(PickerHost.class).setup().get();
		String json = "{\"result\":\"true\",\"Items\":["
				+ "{\"Name\":\"本科\",\"Code\":\"1\",\"Childs\":[{\"Name\":\"学士\",\"Code\":\"11\",\"Childs\":\"\"}]},"
				+ "{\"Name\":\"研究生\",\"Code\":\"2\",\"Childs\":[{\"Name\":\"硕士\",\"Code\":\"21\",\"Childs\":\"\"},"
				+ "{\"Name\":\"博士\",\"Code\":\"22\",\"Childs\":\"\"}]}]}";
		EducationArrayEntity entity = (EducationArrayEntity) JsonParser.parseEntity(json, EducationArrayEntity.class);
		EducationPickerDialog.newInstance(new View(host), entity).show(host.getFragmentManager(), "fragDateTime");
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

		// the second level follows the first: 研究生 brings 硕士 and 博士
		scrollOneItem(dialog.findViewById(R.id.provice));
		scrollOneItem(dialog.findViewById(R.id.city));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("博士", host.text);
		assertEquals("22", host.code);
	}
}
