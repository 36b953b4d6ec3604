/*
 * Drives the splash StartActivity against a freshly seeded stub backend. It must show its skip
 * button, preload settings and open FrameActivity whether the user skips, the server is down or a
 * slide image fails to load.
 */
package com.norlaro.dgzp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.norlaro.dgzp.activity.FrameActivity;
import com.norlaro.dgzp.activity.StartActivity;
import com.norlaro.dgzp.myinfo.AccountTest;
import com.norlaro.dgzp.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

@RunWith(AppTestRunner.class)
public class StartTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	@Test
	public void splashShowsTheSlidesPreloadsAndOpensTheFrame() throws Exception {
		final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		final ShadowActivity shadow = shadowOf(start);
		// Waits for the skip button before AccountTest.waitForFinish, so the test covers the full
		// splash and not an early exit.
		waitForSkip(start);
		AccountTest.waitForFinish(start);
		Intent next = shadow.getNextStartedActivity();
		assertEquals(FrameActivity.class.getName(), next.getComponent().getClassName());
		// The preload fills these three keys; PrefUtil.getString returns an empty string for a key
		// that was never saved.
		assertFalse(PrefUtil.getString(start, "module_1").isEmpty());
		assertFalse(PrefUtil.getString(start, "butie").isEmpty());
		assertFalse(PrefUtil.getString(start, "DISCUSS_MOD").isEmpty());
	}

	@Test
	public void skipOpensTheFrameAtOnce() throws Exception {
		final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitForSkip(start);
		// There is no waitForFinish here, so the click itself must start the frame.
		start.findViewById(R.id.skip).performClick();
		Intent next = shadowOf(start).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(FrameActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void splashOpensTheFrameWhenTheServerCannotBeReached() throws Exception {
		// Stopping the server before the activity is built makes every request fail; the rule's
		// after() stops it again.
		backend.server.stop();
		final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		AccountTest.waitForFinish(start);
		assertEquals(FrameActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aSlideWhoseImageFailsStillShowsSkipAndOpensTheFrame() throws Exception {
		JsonArray adverts = backend.server.table("adverts");
		// Index 2 goes before index 1, so the first removal does not shift the second; one advert
		// remains.
		adverts.remove(2);
		adverts.remove(1);
		adverts.get(0).getAsJsonObject().addProperty("Image", "http://www.portal.example/img/none.png");
		final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		waitForSkip(start);
		AccountTest.waitForFinish(start);
		assertEquals(FrameActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}

	/** Waits until the splash shows its skip button. */
	private static void waitForSkip(final StartActivity start) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// Polled through Ui.waitFor, which runs the main looper between checks until this
				// holds or 20 s pass.
				return start.findViewById(R.id.skip).getVisibility() == View.VISIBLE;
			}
		});
	}
}
