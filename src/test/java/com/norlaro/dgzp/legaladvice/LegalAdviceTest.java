/*
 * Walks the legal-advice screens against the stubbed backend: the law office page and its map, an
 * empty office list, and the lawyer list with paging, detail, call and services. It also covers
 * posting on the office board, paging replies, bookings with their date check and network failure,
 * and a law article that keeps its page across recreation. Helpers build each next activity from
 * the intent its predecessor recorded, find buttons by their visible text in the view tree, and
 * wait for exact row counts or toasts. Tests that change server tables do so before the screen
 * that reads them is built.
 */
package com.norlaro.dgzp.legaladvice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.activity.BaiduMapView;
import com.norlaro.dgzp.myinfo.AccountTest;
import com.norlaro.dgzp.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class LegalAdviceTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	@Test
	public void officePageShowsTheOfficeAndItsAddressOnTheMap() throws Exception {
		LawOffice office = office();
		assertEquals("东莞明正律师事务所", office.officeNameView.getText().toString());
		assertEquals("东莞市 南城区鸿福路88号", office.addressView.getText().toString());
		assertEquals("李主任", office.contactView.getText().toString());
		assertEquals("0769-22881234", office.phoneView.getText().toString());
		assertEquals("乘K1路公交至鸿福路站下车", office.trafficView.getText().toString());

		click(office, "地图");
		next(office, BaiduMapView.class);
		// The map screen reports the office's latitude and longitude in a toast, each with six
		// decimal places.
		waitForToast("纬度：23.012500 经度：113.746300");
	}

	@Test
	public void anEmptyOfficeListEndsTheLoadAndTheLawyersButtonSaysSo() throws Exception {
		JsonArray offices = backend.server.table("law_offices");
		// Removes rows one at a time from the table the server serves, leaving it empty before the
		// office screen loads.
		while (offices.size() > 0) {
			offices.remove(0);
		}
		final LawOffice office = Robolectric.buildActivity(LawOffice.class).setup().get();
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// With no office to show, the name stays empty, so the hidden progress view is the
				// only sign that the load has ended.
				return office.findViewById(R.id.progress).getVisibility() == View.GONE;
			}
		});
		click(office, "律师");
		// The toast is read right after the click with no wait, so with no office loaded the
		// lawyers button answers at once.
		assertEquals("暂未有律师资料，请管理员录入律师资料", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void lawyersPageOnScrollAndOnesDetailCallAndServicesShowTheStoredLawyer() throws Exception {
		LawOffice office = office();
		click(office, "律师");
		final LawyerListActivity lawyers = next(office, LawyerListActivity.class);
		waitForRows(lawyers.listView, 5);
		// The first adapter is kept so that assertSame can show the next page was appended to it
		// rather than set as a new adapter.
		ListAdapter firstPage = lawyers.listView.getAdapter();
		// Row 4 is the last of the first five; selecting it loads the next page, which brings the
		// total to 7.
		lawyers.listView.setSelection(4);
		waitForRows(lawyers.listView, 7);
		assertSame(firstPage, lawyers.listView.getAdapter());

		lawyers.listView.performItemClick(null, 1, 1);
		final LawyerDetailActivity detail = next(lawyers, LawyerDetailActivity.class);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// The detail fills in after opening; a non-empty mobile field is the cue to read
				// the other fields.
				return detail.mobileView.getText().length() > 0;
			}
		});
		assertEquals("陈慧", detail.nameView.getText().toString());
		assertEquals("lawyer2@law.example", detail.emailView.getText().toString());
		assertEquals("暂无介绍信息", detail.introduceView.getText().toString());

		click(detail, "拨打电话");
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000002", call.getDataString());

		click(detail, "服务");
		LawyerServiceList services = next(detail, LawyerServiceList.class);
		waitForRows(services.listView, 1);
		View row = services.listView.getAdapter().getView(0, null, services.listView);
		assertEquals("离婚协议起草", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("¥800", ((TextView) row.findViewById(R.id.current_price)).getText().toString());
	}

	@Test
	public void aNewUsersMessageAppearsOnTheBoardUnderTheirNameAfterPosting() throws Exception {
		// The user is registered here and is not in the seed data, so the nickname on the form and
		// the author of the new row can only come from this registration.
		AccountTest.registerAndLogIn("wangwu", "王五", "secret");

		LawOffice office = office();
		click(office, "留言区");
		LawDiscussList board = next(office, LawDiscussList.class);
		waitForRows(board.listView, 2);

		board.getSupportActionBar().getCustomView().findViewById(R.id.add_button).performClick();
		ShadowActivity.IntentForResult add = shadowOf(board).getNextStartedActivityForResult();
		// The board starts the form with request code 1.
		assertEquals(1, add.requestCode);
		final LawAddDiscuss post = Robolectric.buildActivity(LawAddDiscuss.class, add.intent).setup().get();
		assertEquals("王五", ((TextView) post.findViewById(R.id.nickname)).getText().toString());
		post.titleEdit.setText("加班费怎么算");
		post.contentEdit.setText("周末加班公司不给加班费。");
		post.getSupportActionBar().getCustomView().findViewById(R.id.add_button).performClick();
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return post.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(post).getResultCode());

		// RESULT_OK sent back to the board makes it reload, and the new post is then the first of
		// three rows.
		shadowOf(board).receiveResult(add.intent, Activity.RESULT_OK, null);
		waitForRows(board.listView, 3);
		View row = board.listView.getAdapter().getView(0, null, board.listView);
		assertEquals("加班费怎么算", ((TextView) row.findViewById(R.id.title)).getText().toString());
		assertEquals("王五", ((TextView) row.findViewById(R.id.name)).getText().toString());
	}

	@Test
	public void repliesPastTheFirstPageLoadOnScroll() throws Exception {
		// Opens thread d-2 directly by its uid extra, without the board; it has more than 20
		// replies, so the first page fills exactly 20 rows.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LawDiscussDetail.class).putExtra("uid", "d-2");
		LawDiscussDetail detail = Robolectric.buildActivity(LawDiscussDetail.class, intent).setup().get();
		waitForRows(detail.listView, 20);
		assertEquals("主题：工资被拖欠怎么办？", detail.titleView.getText().toString());
		ListAdapter firstPage = detail.listView.getAdapter();
		// Row 19 is the last of the first page; selecting it loads the next page, which adds two
		// rows to the same adapter.
		detail.listView.setSelection(19);
		waitForRows(detail.listView, 22);
		assertSame(firstPage, detail.listView.getAdapter());
	}

	@Test
	public void aBookingNeedsADateAndIsStoredWithTheChosenDateAndRequirement() throws Exception {
		ReservationActivity booking = booking();
		// Submitting before a date is chosen is refused with a toast; the later check that exactly
		// one booking is stored shows this submit stored nothing.
		booking.findViewById(R.id.Registration_OK).performClick();
		assertEquals("请输入日期", ShadowToast.getTextOfLatestToast());

		booking.dateInput.performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months start at zero, so month 5 is June and the field is expected to begin
		// with 2014-06-10.
		picker.updateDate(2014, 5, 10);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the main-looper work so the date-set callback has written the field before it is
		// read.
		shadowOf(Looper.getMainLooper()).idle();
		String date = booking.dateInput.getText().toString();
		assertTrue(date, date.startsWith("2014-06-10"));
		((RadioButton) booking.findViewById(R.id.button_pm)).setChecked(true);
		booking.remarks.setText("劳动合同纠纷");
		booking.findViewById(R.id.Registration_OK).performClick();

		waitForToast("成功");
		assertEquals(1, backend.server.table("law_bookings").size());
		JsonObject stored = backend.server.table("law_bookings").get(0).getAsJsonObject();
		assertEquals(date, stored.get("date").getAsString());
		// The stored period joins the weekday of the chosen date with the half-day choice: 10 June
		// 2014 is a Tuesday, so with the PM button checked it reads TuePM.
		assertEquals("TuePM", stored.get("period").getAsString());
		assertEquals("劳动合同纠纷", stored.get("requirement").getAsString());
		// The lawyer id given to the form as "uid" is stored as cmdtuid.
		assertEquals("L1", stored.get("cmdtuid").getAsString());
	}

	@Test
	public void aBookingThatCannotReachTheServerSaysSo() throws Exception {
		ReservationActivity booking = booking();
		// Setting the date text directly is enough to pass the date check, so the submit reaches
		// the network call.
		booking.dateInput.setText("2014-06-10");
		((RadioButton) booking.findViewById(R.id.button_am)).setChecked(true);
		// The server is stopped after the form is built but before the submit, so the booking
		// request is the one that fails.
		backend.server.stop();
		booking.findViewById(R.id.Registration_OK).performClick();
		waitForToast("网络出错，请重试！");
	}

	@Test
	public void aLawArticleOpensFromItsTabAndKeepsItsIdOnRecreation() throws Exception {
		final LawOffice office = office();
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// Waits until the LAW_CATEGORIES preference is non-empty, so the categories are
				// stored before the article list opens.
				return !PrefUtil.getString(office, "LAW_CATEGORIES").isEmpty();
			}
		});
		click(office, "法律法规");
		final LawArticleList laws = next(office, LawArticleList.class);
		assertEquals("婚姻法", ((TextView) laws.findViewById(R.id.text_second)).getText().toString());
		// Clicking the second tab moves the pager to page 1, whose fragment view is created only
		// later.
		laws.tabLayouts.get(1).performClick();
		assertEquals(1, laws.viewPager.getCurrentItem());
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return laws.fragments.get(1).getView() != null;
			}
		});
		ListView list = (ListView) laws.fragments.get(1).getView().findViewById(R.id.list);
		waitForRows(list, 1);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("婚姻法", ((TextView) row.findViewById(R.id.title)).getText().toString());

		list.performItemClick(row, 0, 0);
		Intent open = shadowOf(laws).getNextStartedActivity();
		ActivityController<LawArticleDetailActivity> detail = Robolectric.buildActivity(LawArticleDetailActivity.class,
				open).setup();
		String page = "http://www.lawportal.example/m/Law/RegulationDetails?id=201";
		assertEquals(page, loadedPage(detail.get()));
		// Recreation destroys and rebuilds the activity; loading the same URL afterwards shows the
		// article id is still there.
		detail.recreate();
		assertEquals(page, loadedPage(detail.get()));
	}

	/**
	 * Drains the main looper so pending fragment work has run, then answers the URL that the
	 * detail fragment's web view last loaded.
	 */
	private static String loadedPage(LawArticleDetailActivity detail) {
		shadowOf(Looper.getMainLooper()).idle();
		ArticleDetailFragment article = (ArticleDetailFragment) detail.getSupportFragmentManager()
				.findFragmentById(android.R.id.content);
		return shadowOf(article.webView).getLastLoadedUrl();
	}

	/** The office page, once the server's office is shown. */
	private static LawOffice office() throws Exception {
		final LawOffice office = Robolectric.buildActivity(LawOffice.class).setup().get();
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// A non-empty office name marks the end of the first office fetch.
				return office.officeNameView.getText().length() > 0;
			}
		});
		return office;
	}

	/** The booking form for lawyer L1 with a name and phone entered. */
	private static ReservationActivity booking() {
		// as LawyerReservationClickListener starts it: the lawyer's id as "uid"
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReservationActivity.class).putExtra("uid", "L1");
		ReservationActivity booking = Robolectric.buildActivity(ReservationActivity.class, intent).setup().get();
		booking.usernameInput.setText("张三");
		booking.phoneInput.setText("13800000000");
		return booking;
	}

	/** The screen from started next, built from the intent it was started with. */
	private static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails if a different screen was started, instead of building the wrong class from the
		// intent.
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Clicks the view of the screen that shows text (the buttons bound by android:onClick). */
	private static void click(Activity activity, String text) {
		View view = find(activity.getWindow().getDecorView(), text);
		assertTrue(text, view != null);
		view.performClick();
	}

	/**
	 * Depth-first search of the view tree for the first TextView whose text equals the given text
	 * exactly; buttons are TextViews, so they match too. It returns null when nothing matches,
	 * which click turns into a failed assertion.
	 */
	private static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Passes only at the exact count, so a list that is still short, or that has jumped past it,
	 * keeps the wait going.
	 */
	private static void waitForRows(final ListView list, final int rows) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() == rows;
			}
		});
	}

	/**
	 * Compares only the latest toast, so an earlier matching toast followed by another one does
	 * not count.
	 */
	private static void waitForToast(final String text) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
