/*
 * Covers the company's advisers against the stubbed backend: the adviser list with its reserve and
 * detail buttons, the detail screen's call and services actions, and a service opening its goods
 * detail and purchase screen. It also covers the company's own service list, paging, and a detail
 * whose record has vanished. row() waits for an adapter with an exact row count and builds one row
 * view to read. Each next screen is built from the intent its predecessor recorded, so the steps
 * must run in order.
 */
package com.norlaro.dgzp.businessconsulting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import com.norlaro.dgzp.legaladvice.ReservationActivity;
import com.norlaro.dgzp.myinfo.AccountTest;
import com.norlaro.dgzp.training.SchoolGoodsDetailActivity;
import com.norlaro.dgzp.training.SchoolGoodsListActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class ConsultantTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	/**
	 * Waits until the adapter holds exactly rows items, then builds the view at position with no
	 * recycled view; the row is not attached to the list, so a click on it reaches only its own
	 * listeners.
	 */
	private static View row(final ListView list, final int rows, int position) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() == rows;
			}
		});
		return list.getAdapter().getView(position, null, list);
	}

	/** The company's advisers, opened from its page. */
	private static ConsultListActivity advisers() throws Exception {
		Company company = CompanyTest.open("22");
		CompanyTest.tap(company, "顾问");
		return CompanyTest.next(company, ConsultListActivity.class);
	}

	@Test
	public void advisersOpenTheirDetailWithCallReserveAndServices() throws Exception {
		ConsultListActivity advisers = advisers();
		View first = row(advisers.listView, 2, 0);
		assertEquals("王顾问", ((TextView) first.findViewById(R.id.name)).getText().toString());
		first.findViewById(R.id.reservation).performClick();
		Intent reserve = shadowOf(advisers).getNextStartedActivity();
		assertEquals(ReservationActivity.class.getName(), reserve.getComponent().getClassName());
		// The reserve button passes the first adviser's id, 101, as the "uid" extra.
		assertEquals("101", reserve.getStringExtra("uid"));

		first.findViewById(R.id.detail).performClick();
		final ConsultDetailActivity detail = CompanyTest.next(advisers, ConsultDetailActivity.class);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// The detail fields fill in after the screen opens; the test reads the other
				// fields only once the email has its expected value.
				return detail.emailView.getText().toString().equals("wang@mail.example");
			}
		});
		assertEquals("王顾问", detail.nameView.getText().toString());
		assertEquals("企业财税筹划", detail.serviceContentView.getText().toString());
		CompanyTest.tap(detail, "电话");
		Intent call = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13900000101", call.getDataString());

		CompanyTest.tap(detail, "服务");
		ConsultServiceList services = CompanyTest.next(detail, ConsultServiceList.class);
		View service = row(services.listView, 2, 0);
		assertEquals("年度财税筹划", ((TextView) service.findViewById(R.id.title)).getText().toString());
		assertEquals("¥3000", ((TextView) service.findViewById(R.id.current_price)).getText().toString());
		// Position 1 is the second service; its goods id and category id travel as string extras.
		services.listView.performItemClick(null, 1, 1);
		Intent goods = shadowOf(services).getNextStartedActivity();
		assertEquals(SchoolGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("202", goods.getStringExtra("id"));
		assertEquals("3", goods.getStringExtra("categoryId"));
		final SchoolGoodsDetailActivity goodsDetail = Robolectric.buildActivity(SchoolGoodsDetailActivity.class, goods)
				.setup().get();
		final String received = "http://www.trainingorg.example/Commodity/Detail?id=202";
		// Waits until the school DAO holds content for the received URL and the web view exists;
		// the web view itself is then expected to have loaded a different page URL for the same
		// id.
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return ZhihuApplication.getSchoolDao().getContent(received) != null
						&& goodsDetail.findViewById(R.id.webPage) != null;
			}
		});
		assertTrue(ZhihuApplication.getSchoolDao().getContent(received).contains("税务风险检查"));
		assertFalse(goodsDetail.isFinishing());
		assertEquals("http://www.trainingorg.example/Commodity/Page/detail?id=202",
				shadowOf((WebView) goodsDetail.findViewById(R.id.webPage)).getLastLoadedUrl());

		// Buying needs a session, so the test logs in through the login screen and waits for it to
		// finish before clicking buy.
		AccountTest.waitForFinish(AccountTest.logIn("zhangsan", "123456"));
		goodsDetail.findViewById(R.id.buy).performClick();
		BuyGoodsActivity buy = CompanyTest.next(goodsDetail, BuyGoodsActivity.class);
		assertEquals("东城企业管理咨询中心", ((TextView) buy.findViewById(R.id.org_name)).getText().toString());
	}

	@Test
	public void companyServicesListTheAdvisersServices() throws Exception {
		Company company = CompanyTest.open("22");
		CompanyTest.tap(company, "服务");
		SchoolGoodsListActivity goods = CompanyTest.next(company, SchoolGoodsListActivity.class);
		// The list with id listview must reach exactly three rows before its first row is read.
		View first = row((ListView) goods.findViewById(R.id.listview), 3, 0);
		assertEquals("年度财税筹划", ((TextView) first.findViewById(R.id.title)).getText().toString());
		assertEquals("¥3000", ((TextView) first.findViewById(R.id.current_price)).getText().toString());
	}

	@Test
	public void advisersNextPageKeepsTheListWhereItWas() throws Exception {
		// The 9 copies of the second adviser get ids 110 to 118, giving 11 advisers: a first page
		// of 10 and one more on scroll.
		JsonArray advisers = backend.server.table("consult_advisers");
		for (int i = 0; i < 9; i++) {
			JsonObject more = advisers.get(1).getAsJsonObject().deepCopy();
			more.addProperty("id", String.valueOf(110 + i));
			advisers.add(more);
		}
		ConsultListActivity list = advisers();
		ConsultDiscussTest.nextPageKeepsThePlace(list.listView, 10);
	}

	@Test
	public void adviserTheServerNoLongerHasSaysSo() throws Exception {
		ConsultListActivity advisers = advisers();
		View first = row(advisers.listView, 2, 0);
		// The first adviser is removed after its row was shown, so the detail fetch finds nothing
		// and the screen is expected to say so in the toast checked below.
		backend.server.table("consult_advisers").remove(0);
		first.findViewById(R.id.detail).performClick();
		CompanyTest.next(advisers, ConsultDetailActivity.class);
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return "无相关资料".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}
}
