/*
 * Drives the training screens under Robolectric against the backend that StubBackendRule sets up,
 * from the organisation list and its paging through an organisation's detail and goods to a goods
 * detail and the lecturer screens. Each test builds an activity with buildActivity(...).setup()
 * and then blocks in Ui.waitFor until the asynchronously loaded rows or fragments are there, since
 * asserting at once would see nothing. Clicks are checked through the intent that the activity's
 * shadow recorded. Where the flow goes on, the next activity is built from that same intent, so it
 * gets exactly the extras the app put in.
 */
package com.norlaro.dgzp.training;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BuyGoodsActivity;
import com.norlaro.dgzp.entity.SchoolListEntity;
import com.norlaro.dgzp.legaladvice.ReservationActivity;
import com.norlaro.dgzp.loader.BaseAsyncTask;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class SchoolTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	@Test
	public void listShowsTheOrganisationsAndPagesOnScroll() throws Exception {
		// setup() runs create, start, postCreate, resume and visible, so loading has begun; the
		// first page is expected to hold 8 organisations.
		final SchoolListActivity list = Robolectric.buildActivity(SchoolListActivity.class).setup().get();
		waitForRows(list.listView, 8);
		assertEquals("东城职业培训学校", text(list.listView.getChildAt(0), R.id.name));
		assertEquals("东城区学院路1号", text(list.listView.getChildAt(0), R.id.address));

		// Selecting row 7, the last of the first page, is meant to load the next page: the count
		// must then reach exactly 10, so that page adds 2 rows, and the tenth organisation (index
		// 9) is read from the activity's orgs list.
		list.listView.setSelection(7);
		waitForRows(list.listView, 10);
		assertEquals("石龙电子技术学校", list.orgs.get(9).Name);

		// Position 1 and id 1 stand for a tap on the second row, whose intent must carry the
		// organisation ID as the string "2", the same ID the detail test opens.
		list.listView.performItemClick(list.listView.getChildAt(1), 1, 1);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(SchoolDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("2", detail.getStringExtra("ID"));
	}

	@Test
	public void aCachedListReadAfterTheServersAnswerLeavesTheServersList() throws Exception {
		final SchoolListActivity list = Robolectric.buildActivity(SchoolListActivity.class).setup().get();
		waitForRows(list.listView, 8);
		// an older copy of the list, read from the cache only after the server's list is shown
		ZhihuApplication.getSchoolDao().save(1, list.orgListUrl, "{\"Orgs\":[{\"ID\":\"9\",\"Name\":\"旧机构\"}]}");
		// A one-element array, because a local captured by the anonymous task must be effectively
		// final, yet the flag has to change.
		final boolean[] read = { false };
		// Run by hand on the shared BaseAsyncTask pool with the activity's own URL;
		// super.onPostExecute runs before the flag is set, so the wait below ends only after the
		// task has handed over its result.
		new SchoolListTask(list) {
			@Override
			protected void onPostExecute(SchoolListEntity cached) {
				super.onPostExecute(cached);
				read[0] = true;
			}
		}.executeOnExecutor(BaseAsyncTask.threadPoolExecutor, list.orgListUrl);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return read[0];
			}
		});
		// The late cached result must not replace what is shown: the list must still hold 8 rows
		// led by the server's first organisation, not the single organisation saved above.
		assertEquals(8, list.listView.getAdapter().getCount());
		assertEquals("东城职业培训学校", text(list.listView.getChildAt(0), R.id.name));
	}

	@Test
	public void detailShowsTheOrganisationAndItsGoods() throws Exception {
		// Opened with ID "2", the id the list sends for its second row.
		final SchoolDetail detail = Robolectric.buildActivity(SchoolDetail.class,
				new Intent().putExtra("ID", "2")).setup().get();
		waitForRows(detail.listView, 8);
		assertEquals("南城技工培训中心", text(detail, R.id.title));
		// items holds one map per row, keyed by ItemTitle and ItemText; row 1 is the address.
		assertEquals("详细地址", detail.items.get(1).get("ItemTitle"));
		assertEquals("南城区学院路2号", detail.items.get(1).get("ItemText"));

		detail.findViewById(R.id.goods).performClick();
		Intent goodsIntent = shadowOf(detail).getNextStartedActivity();
		// The goods list gets the organisation's uid, org2, not its ID, and is built from the very
		// intent the click started.
		assertEquals("org2", goodsIntent.getStringExtra("orgUid"));
		SchoolGoodsListActivity goods = Robolectric.buildActivity(SchoolGoodsListActivity.class, goodsIntent)
				.setup().get();
		waitForRows(goods.listView, 2);
		assertEquals("数控车床操作培训", text(goods.listView.getChildAt(0), R.id.title));
		assertEquals("¥2200", text(goods.listView.getChildAt(0), R.id.current_price));
		assertEquals("已售5", text(goods.listView.getChildAt(0), R.id.sold));

		// Goods use the extra key "id" in lowercase, unlike the list's "ID"; the second goods row
		// is expected to carry "4".
		goods.listView.performItemClick(goods.listView.getChildAt(1), 1, 1);
		Intent next = shadowOf(goods).getNextStartedActivity();
		assertEquals(SchoolGoodsDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("4", next.getStringExtra("id"));
	}

	@Test
	public void goodsDetailShowsItsPagesAndLecturersAndBuyOpensBuying() throws Exception {
		SchoolGoodsDetailActivity detail = goodsDetail("1", "0");
		// fragments is indexed by page: page 1 is a web page whose URL is built from goods id 1,
		// read back through the WebView's shadow.
		WebView course = (WebView) detail.fragments.get(1).getView().findViewById(R.id.webPage);
		assertEquals("http://www.trainingorg.example/Commodity/Page/course?id=1", shadowOf(course).getLastLoadedUrl());
		ListView lecturers = (ListView) detail.fragments.get(3).getView().findViewById(R.id.listview);
		waitForRows(lecturers, 2);
		assertEquals("陈芳", text(lecturers.getChildAt(1), R.id.name));

		detail.findViewById(R.id.buy).performClick();
		Intent buy = shadowOf(detail).getNextStartedActivity();
		assertEquals(BuyGoodsActivity.class.getName(), buy.getComponent().getClassName());
		// The expected uid is "cmdt" followed by the goods id; the next test expects cmdtS1 for S1
		// in the same way.
		assertEquals("cmdt1", buy.getStringExtra("uid"));
	}

	@Test
	public void goodsOfCategoryTwoAreBookedInstead() throws Exception {
		// Category "2" is expected to turn the buy button into booking: its label changes, and the
		// click opens ReservationActivity instead of BuyGoodsActivity.
		SchoolGoodsDetailActivity detail = goodsDetail("S1", "2");
		assertEquals("现在预订", text(detail, R.id.buy));
		detail.findViewById(R.id.buy).performClick();
		Intent booking = shadowOf(detail).getNextStartedActivity();
		assertEquals(ReservationActivity.class.getName(), booking.getComponent().getClassName());
		assertEquals("cmdtS1", booking.getStringExtra("uid"));
	}

	@Test
	public void lecturersOpenTheirCoursesAndDetail() throws Exception {
		SchoolTeachersListActivity teachers = Robolectric.buildActivity(SchoolTeachersListActivity.class,
				new Intent().putExtra("orgUid", "org1")).setup().get();
		waitForRows(teachers.listView, 2);
		View first = teachers.listView.getChildAt(0);
		// The expected text keeps both spaces after the comma, so any change to the format breaks
		// this check.
		assertEquals("(男,  1975生)", text(first, R.id.description));

		// The course and detail buttons sit in the row view, so they are looked up under the first
		// child, not in the activity.
		first.findViewById(R.id.course).performClick();
		TeacherCourseListActivity courses = Robolectric.buildActivity(TeacherCourseListActivity.class,
				shadowOf(teachers).getNextStartedActivity()).setup().get();
		waitForRows(courses.courseList, 1);
		assertEquals("李明", courses.nameView.getText().toString());
		assertEquals("相关课程共1个", courses.courseCountView.getText().toString());
		assertEquals("电工上岗证培训班", text(courses.courseList.getChildAt(0), R.id.name));

		// getNextStartedActivity removes the intent it returns, and the course intent was already
		// taken above, so this call yields the detail click's intent.
		first.findViewById(R.id.detail).performClick();
		TeacherDetailActivity lecturer = Robolectric.buildActivity(TeacherDetailActivity.class,
				shadowOf(teachers).getNextStartedActivity()).setup().get();
		assertEquals("李明", text(lecturer, R.id.name));
		assertEquals("从事电工培训二十年。", text(lecturer, R.id.introduce));
		assertEquals(View.GONE, lecturer.findViewById(R.id.progress).getVisibility());
	}

	/** The goods detail opened as the goods list does, once its four pages are there. */
	static SchoolGoodsDetailActivity goodsDetail(String id, String categoryId) throws Exception {
		final SchoolGoodsDetailActivity detail = Robolectric.buildActivity(SchoolGoodsDetailActivity.class,
				new Intent().putExtra("id", id).putExtra("categoryId", categoryId)).setup().get();
		// Waits for all four pages and for the fourth page's view, because a fragment can be in
		// the list before its view exists, and callers read views from pages 1 and 3 right away.
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return detail.fragments.size() == 4 && detail.fragments.get(3).getView() != null;
			}
		});
		return detail;
	}

	static void waitForRows(final ListView list, final int rows) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// The count must equal rows exactly, so a wait for 8 ends before a second page
				// arrives, and an adapter that skips past rows never satisfies it; childCount > 0
				// is needed because getChildAt(0) is null until the ListView has laid out its
				// rows.
				return list.getAdapter() != null && list.getAdapter().getCount() == rows && list.getChildCount() > 0;
			}
		});
	}

	/**
	 * Both overloads throw a ClassCastException when the view is not a TextView and a
	 * NullPointerException when no view has the id; the View form searches only under parent, and
	 * the Activity form searches the whole window.
	 */
	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
