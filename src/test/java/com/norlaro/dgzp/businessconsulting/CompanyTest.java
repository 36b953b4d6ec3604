/*
 * Tests the business consulting screens: the Company detail page, its advert, its address map and
 * the paged company list. The helpers open a Company page and wait for its data, build the screen
 * an activity started from the intent it recorded, and read text from a screen's content area.
 * Some tests edit the server's consult_orgs table first to shape what a page receives, and map
 * results are checked through toasts.
 */
package com.norlaro.dgzp.businessconsulting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.activity.AdvDetail;
import com.norlaro.dgzp.activity.BaiduMapView;
import com.norlaro.dgzp.util.PrefUtil;

import com.google.gson.JsonElement;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class CompanyTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	/** Company as a home tile opens it, once the organisation's detail is shown. */
	static Company open(String id) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Company.class);
		intent.putExtra("ID", id);
		final Company company = Robolectric.buildActivity(Company.class, intent).setup().get();
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// mapKey is set once the organisation's detail has arrived, so it marks the page
				// as loaded.
				return company.mapKey != null;
			}
		});
		return company;
	}

	/** Clicks the view that shows text, as the user taps a button bound by android:onClick. */
	static void tap(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// Searches the whole window for views showing the text; the first match is clicked, and
		// with no match get(0) throws.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	/** The screen the activity started last, built from the intent it was started with. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		// Takes the next started intent of from, so it must follow the click that started the
		// screen.
		return Robolectric.buildActivity(screen, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/** The text the screen's content (below the action bar) shows in view id. */
	static String text(Activity activity, int id) {
		// Searching only under android.R.id.content keeps other views in the window with the same
		// id from matching.
		return ((TextView) activity.findViewById(android.R.id.content).findViewById(id)).getText().toString();
	}

	@Test
	public void pageShowsTheOrganisationAndItsAdvertOpensTheDetail() throws Exception {
		final Company company = open("22");
		assertEquals("东城企业管理咨询中心", company.officeNameView.getText().toString());
		assertEquals("东莞东城区东纵路1号", company.addressView.getText().toString());
		assertEquals("0769-22110001", company.phoneView.getText().toString());
		// The advert shows only after a load of its own, so the test waits for it; its image URL
		// points at the server's banner3.png.
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return company.advertView.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("http://www.server.example/img/banner3.png", company.advertView.getImageURL());
		// Opening the page also stores the consult categories in preferences.
		assertFalse(PrefUtil.getString(company, "CONSULT_CATEGORIES").isEmpty());

		company.advertView.performClick();
		final AdvDetail advert = next(company, AdvDetail.class);
		// The advert detail loads its text itself, so the test waits for the title before reading
		// content and time.
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return text(advert, R.id.title).equals("中小企业财税讲座");
			}
		});
		assertEquals("本周六上午在中心举办中小企业财税讲座，欢迎报名。", text(advert, R.id.content));
		assertEquals("2015-06-08", text(advert, R.id.time));
	}

	@Test
	public void pageShowsAnOrganisationWithoutAnAddress() throws Exception {
		// Only organisation 26 loses its Address, and its page must then show an empty address.
		for (JsonElement org : backend.server.table("consult_orgs")) {
			if (org.getAsJsonObject().get("ID").getAsString().equals("26")) {
				org.getAsJsonObject().addProperty("Address", "");
			}
		}
		Company company = open("26");
		assertEquals("寮步企业顾问公司", company.officeNameView.getText().toString());
		assertEquals("", company.addressView.getText().toString());
	}

	@Test
	public void mapMarksAKnownAddressAndSaysWhenItFindsNone() throws Exception {
		// Each case pairs an organisation id with the toast the map must show: a coordinate line
		// for 22, which has a known address, and the not-found text for 23.
		String[][] cases = { { "22", "纬度：23.023100 经度：113.778800" }, { "23", "抱歉，未能找到结果" } };
		for (final String[] place : cases) {
			Company company = open(place[0]);
			// Tapping the address starts the map screen, which is built here from that intent.
			company.addressView.performClick();
			next(company, BaiduMapView.class);
			Ui.waitFor(new Ui.Condition() {
				@Override
				public boolean holds() {
					return place[1].equals(ShadowToast.getTextOfLatestToast());
				}
			});
		}
	}

	@Test
	public void listLoadsTheNextPageAtTheBottomAndOpensACompany() throws Exception {
		final CompanyListActivity list = Robolectric.buildActivity(CompanyListActivity.class).setup().get();
		final ListView view = (ListView) list.findViewById(R.id.list);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// The first page must have at least 4 rows before scrolling.
				return view.getAdapter() != null && view.getAdapter().getCount() >= 4;
			}
		});
		// Selecting the last row reaches the bottom, which loads the next page; the list then
		// holds 6 companies.
		view.setSelection(view.getAdapter().getCount() - 1);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return view.getAdapter().getCount() == 6;
			}
		});
		assertEquals("长安管理咨询公司", list.trainList.get(5).Name);

		// Row 5 is the last company loaded, and its ID "27" is passed to the Company screen.
		view.performItemClick(null, 5, 5);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(Company.class.getName(), next.getComponent().getClassName());
		assertEquals("27", next.getStringExtra("ID"));
	}
}
