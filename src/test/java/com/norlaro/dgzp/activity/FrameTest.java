/*
 * Drives the tabbed FrameActivity through Robolectric against the backend rule's server, checking
 * tab highlighting, the back-key confirmation, the home banner and tiles, the more page and the
 * update download. Each test builds its own frame with setup(), so the embedded pages exist and
 * are fetched by id string from the frame's LocalActivityManager. Tests that depend on network
 * results poll with Ui.waitFor. Started intents are read back with getNextStartedActivity, which
 * hands out each intent once, so every read must follow the click that started it.
 */
package com.norlaro.dgzp.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.businessconsulting.Company;
import com.norlaro.dgzp.businessconsulting.CompanyListActivity;
import com.norlaro.dgzp.legaladvice.LawOffice;
import com.norlaro.dgzp.training.ArticleDetailActivity;
import com.norlaro.dgzp.training.ArticleList;
import com.norlaro.dgzp.training.ButieList;
import com.norlaro.dgzp.training.SchoolListActivity;
import com.norlaro.dgzp.update.DownloadService;
import com.norlaro.dgzp.util.StorageUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(AppTestRunner.class)
public class FrameTest {
	/**
	 * The rule's server holds the tables the tests read and edit through backend.server.table, and
	 * can be stopped with server.stop to make later requests fail.
	 */
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	/**
	 * Text colour of the selected tab's label; the other labels are only checked to differ from
	 * it.
	 */
	private static final int ORANGE = Color.parseColor("#FF8C00");

	@Test
	public void tabClickAndSwipeMovePageAndHighlight() {
		// A fresh frame starts on its first page, so checkinText is the highlighted label.
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		assertEquals(ORANGE, frame.checkinText.getCurrentTextColor());

		// Clicking the more button moves the pager to the page whose tag is 4 and moves the
		// highlight from checkinText to moreText.
		frame.findViewById(R.id.MyBottemMoreBtn).performClick();
		assertEquals(4, frame.pages.get(frame.viewPager.getCurrentItem()).getTag());
		assertEquals(ORANGE, frame.moreText.getCurrentTextColor());
		assertTrue(frame.checkinText.getCurrentTextColor() != ORANGE);

		// Setting the pager directly, as a swipe would, must also move the highlight back, so the
		// highlight follows the pager and not only the button clicks.
		frame.viewPager.setCurrentItem(0);
		assertEquals(ORANGE, frame.checkinText.getCurrentTextColor());
		assertTrue(frame.moreText.getCurrentTextColor() != ORANGE);
	}

	@Test
	public void backAsksBeforeLeaving() {
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		// Only ACTION_DOWN is sent; the dialog it opens is the latest AlertDialog that Robolectric
		// has recorded.
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The dismissal runs through the main looper, so the looper is idled before the dialog and
		// the activity are checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(!dialog.isShowing());
		assertTrue(!frame.isFinishing());
		frame.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// A second back press opens a new dialog, and its positive button is the one that finishes
		// the frame.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(frame.isFinishing());
	}

	@Test
	public void homeAfterTheSplashShowsTheBannerAndItsTilesOpenTheirScreens() throws Exception {
		// The splash finishes itself once its work is done; the frame is then built from the
		// intent the splash started, so anything the splash put in it reaches the frame.
		final StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return start.isFinishing();
			}
		});
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class,
				shadowOf(start).getNextStartedActivity()).setup().get();
		// Page "0" of the frame is the home page; its banner views appear only after the news
		// load, hence the wait.
		final HomeActivity home = (HomeActivity) frame.getLocalActivityManager().getActivity("0");
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return home.bannerViews.length > 0;
			}
		});
		// The server's articles give 4 banner views, and the title view follows the pager: moving
		// to page 2 shows scrollNews.get(2).Title.
		assertEquals(4, home.bannerViews.length);
		assertEquals(home.scrollNews.get(0).Title, home.titleView.getText().toString());
		home.viewPager.setCurrentItem(2);
		assertEquals(home.scrollNews.get(2).Title, home.titleView.getText().toString());
		// A bare ACTION_UP on the pager counts as a tap on the current banner and opens the
		// article with that item's ID, here item 2's.
		home.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ArticleDetailActivity.class.getName(), article.getComponent().getClassName());
		assertEquals(home.scrollNews.get(2).ID, article.getStringExtra("ID"));

		// tiles and screens are parallel arrays: clicking tiles[i] must start screens[i], so both
		// must keep the same length and order.
		int[] tiles = { R.id.Search_food, R.id.Search_outing, R.id.Search_hotel, R.id.Search_pub,
				R.id.Search_chinsesnack, R.id.Search_more, R.id.law_consult, R.id.business_consult,
				R.id.business_trainning, R.id.butiemulu, R.id.Search_list_zixunliuyan,
				R.id.Search_list_zuixinkaiban };
		Class<?>[] screens = { ArticleList.class, ArticleList.class, ArticleList.class,
				SchoolListActivity.class, SearchGoodsActivity.class, DiscussList.class, LawOffice.class,
				CompanyListActivity.class, Company.class, ButieList.class, AddDiscussActivity.class,
				SearchGoodsActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			home.findViewById(tiles[i]).performClick();
			// Each click starts exactly one intent, which is read and removed here before the next
			// click.
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
		}
	}

	@Test
	public void aBannerWithoutNewsTakesATouch() throws Exception {
		// Blanking every article's Image leaves the home page with news but no banner images.
		for (JsonElement article : backend.server.table("articles")) {
			article.getAsJsonObject().addProperty("Image", "");
		}
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		final HomeActivity home = (HomeActivity) frame.getLocalActivityManager().getActivity("0");
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// scrollNews becoming non-null marks the load as done even though no banner view
				// is made.
				return home.scrollNews != null;
			}
		});
		assertEquals(0, home.bannerViews.length);
		// The same tap as in the banner test must start nothing when there are no banner views.
		home.viewPager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void moreOpensAboutAndShowsTheVersion() {
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		// Page "4" of the frame is the more page; it is built with the frame, so its tab need not
		// be clicked first.
		MoreActivity more = (MoreActivity) frame.getLocalActivityManager().getActivity("4");
		more.findViewById(R.id.more_list_about).performClick();
		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(AboutUsActivity.class.getName(), next.getComponent().getClassName());

		more.findViewById(R.id.more_list_version).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The version dialog shows its text in a custom TextView, which must begin with the
		// asserted name and version string.
		TextView body = (TextView) shadowOf(dialog).getView();
		assertTrue(body.getText().toString().startsWith("微职东莞_V1.0"));
	}

	@Test
	public void updateCheckNotifiesAndTheDownloadIsStored() throws Exception {
		// Building the frame alone starts the update check; the test waits until it has posted
		// exactly one notification.
		Robolectric.buildActivity(FrameActivity.class).setup();
		final ShadowNotificationManager notifications = shadowOf((NotificationManager)
				RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return notifications.size() == 1;
			}
		});
		Notification offer = notifications.getNotification(0);
		assertEquals("发现新版本", shadowOf(offer).getContentTitle().toString());

		// The offer's content intent is the download request; handleIntent runs DownloadService on
		// the test thread, so the file exists as soon as it returns.
		Intent download = shadowOf(offer.contentIntent).getSavedIntent();
		Robolectric.buildIntentService(DownloadService.class, download).create().handleIntent();
		File apk = new File(StorageUtils.getDirectory(RuntimeEnvironment.getApplication(), "download"),
				"dgzp-1.1.apk");
		// The stored apk must match the server's file byte for byte; the relative path resolves
		// against the working directory of the test run.
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/download/dgzp-1.1.apk").toPath()),
				Files.readAllBytes(apk.toPath()));
		// After the download the first notification carries the completion text instead of the
		// offer.
		assertEquals("下载完成，点击安装", shadowOf(notifications.getNotification(0)).getContentText().toString());
	}
}
