/*
 * Tests searching goods, buying them and the payment screen against the backend rule's server. The
 * search tests wait for list rows, try an empty keyword and then a real one, and open a result to
 * check the extras it passes on. The buying tests share buyingScreen, which logs in first so that
 * the order form is prefilled and the order is posted as that user. Outcomes are checked in the
 * server's orders table, in started intents or in toasts.
 */
package com.norlaro.dgzp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.myinfo.AccountTest;
import com.norlaro.dgzp.simcpux.PayActivity;
import com.norlaro.dgzp.training.SchoolGoodsDetailActivity;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.PrefUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class GoodsTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	@Test
	public void searchTabFindsGoodsByCategoryAndKeyword() throws Exception {
		// Clicking MyBottemCheckinBtn brings up page "2" of the frame, which first lists 3 goods.
		FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
		frame.findViewById(R.id.MyBottemCheckinBtn).performClick();
		final SearchActivity search = (SearchActivity) frame.getLocalActivityManager().getActivity("2");
		waitForRows(search.listView, 3);

		// An empty keyword only shows a toast and leaves the current results in view.
		search.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, search.listView.getVisibility());

		search.searchEdit.setText("电脑");
		// onSearch is called directly, with no view, in place of a tap on the search button.
		search.onSearch(null);
		waitForRows(search.listView, 1);
		assertEquals("电脑办公软件培训班", text(search.listView, R.id.title));

		((Spinner) search.findViewById(R.id.category_title)).setSelection(2);
		// Choosing spinner position 2 reloads goodsList; the wait needs both the new size 4 and
		// the new first ID so that the old list cannot satisfy it.
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return search.goodsList.size() == 4 && search.goodsList.get(0).ID.equals("4");
			}
		});
		// The first row opens the goods detail with the chosen category, asserted as "3".
		search.listView.performItemClick(null, 0, 0);
		Intent detail = shadowOf(search).getNextStartedActivity();
		assertEquals(SchoolGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("3", detail.getStringExtra("categoryId"));
	}

	@Test
	public void goodsListSearchesByKeywordAndPassesTheCategory() throws Exception {
		SearchGoodsActivity goods = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
		// The goods list opens with 10 rows before any search.
		waitForRows(goods.resultList, 10);
		goods.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, goods.resultList.getVisibility());

		goods.searchEdit.setText("培训");
		goods.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// The keyword narrows the list to 3 rows; waitForRows also needs a child view so that
		// text() can read row 0.
		waitForRows(goods.resultList, 3);
		assertEquals("¥980", text(goods.resultList, R.id.current_price));

		goods.resultList.performItemClick(null, 0, 0);
		Intent detail = shadowOf(goods).getNextStartedActivity();
		// The first result passes both its id and its category on to the detail screen.
		assertEquals("1", detail.getStringExtra("id"));
		assertEquals("1", detail.getStringExtra("categoryId"));
	}

	@Test
	public void buyingConfirmsAnUnpaidOrderAndOpensThePayment() throws Exception {
		final BuyGoodsActivity buy = buyingScreen();
		// Name and phone come from the account that buyingScreen logged in.
		assertEquals("张三", buy.usernameEdit.getText().toString());
		assertEquals("0769-22000000", buy.phoneEdit.getText().toString());
		buy.messageEdit.setText("周末班");
		// One increase makes the quantity 2, so the fee sent is 2 × 980 = 1960.
		buy.findViewById(R.id.increase).performClick();

		buy.findViewById(R.id.confirm).performClick();
		// The payment screen starts only after the order request returns, so the test waits for
		// it.
		Intent pay = AccountTest.waitForNextStarted();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		// The new order is the last row of the orders table; its uid and prepay_id must be the
		// ones handed to PayActivity.
		JsonObject order = backend.server.table("orders").get(backend.server.table("orders").size() - 1).getAsJsonObject();
		assertEquals(pay.getStringExtra("uid"), order.get("uid").getAsString());
		assertEquals(pay.getStringExtra("prepay_id"), order.get("prepay_id").getAsString());
		assertEquals("zhangsan", order.get("user").getAsString());
		assertEquals("1960", order.get("fee").getAsString());
		assertEquals("周末班", order.get("userremark").getAsString());
		assertEquals("待付款", order.get("status").getAsString());
	}

	@Test
	public void anOrderThatCannotBeSentSaysSo() throws Exception {
		BuyGoodsActivity buy = buyingScreen();
		// Stopping the server after the screen is built lets the screen load but makes the order
		// request fail.
		backend.server.stop();
		buy.findViewById(R.id.confirm).performClick();
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return "购买失败".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void quantityStaysWithinMinAndMaxAndTheTotalFollows() throws Exception {
		BuyGoodsActivity buy = buyingScreen();
		// With Max 3, the first two increases reach 3 and the third only shows the toast; the
		// total is quantity × 980, so 3 gives 2940.0.
		for (int i = 0; i < 3; i++) {
			buy.findViewById(R.id.increase).performClick();
		}
		assertEquals("已经加到最大值", ShadowToast.getTextOfLatestToast());
		assertEquals("3", buy.quantityView.getText().toString());
		assertEquals("¥2940.0", buy.totalPriceView.getText().toString());
		// Two decreases bring it back to Min 1 and the third only shows the toast; the total drops
		// to 980.0.
		for (int i = 0; i < 3; i++) {
			buy.findViewById(R.id.decrease).performClick();
		}
		assertEquals("已经减到最低值", ShadowToast.getTextOfLatestToast());
		assertEquals("1", buy.quantityView.getText().toString());
		assertEquals("¥980.0", buy.totalPriceView.getText().toString());
	}

	@Test
	public void payingThroughTheStandInLeavesTheOrderUnpaid() throws Exception {
		// The order is put in the server table by hand, with the same uid and prepay_id given to
		// PayActivity.
		JsonObject order = new JsonObject();
		order.addProperty("uid", "order1");
		order.addProperty("user", "zhangsan");
		order.addProperty("status", "待付款");
		order.addProperty("prepay_id", "prepay1");
		backend.server.table("orders").add(order);
		PayActivity pay = Robolectric.buildActivity(PayActivity.class,
				new Intent().putExtra("prepay_id", "prepay1").putExtra("uid", "order1")).setup().get();

		// The pay button finishes the screen and keeps the order uid in preferences under
		// order_id, while the server's order keeps its unpaid status.
		pay.findViewById(R.id.appay_btn).performClick();
		assertTrue(pay.isFinishing());
		assertEquals("order1", PrefUtil.getString(pay, "order_id"));
		assertEquals("待付款", order.get("status").getAsString());
	}

	/** The buying screen for goods cmdt1 (980, Min 1, Max 3), opened by a logged-in user as the goods detail does. */
	private BuyGoodsActivity buyingScreen() throws Exception {
		// Logging in through ApiClient and saving its cookie makes the screen see a logged-in
		// user.
		AuthPrefs.saveCookie(RuntimeEnvironment.getApplication(),
				ApiClient.requestLogin("zhangsan", "123456").getString("Cookie"));
		return Robolectric.buildActivity(BuyGoodsActivity.class, new Intent().putExtra("uid", "cmdt1")).setup().get();
	}

	/**
	 * Waits for the exact row count and at least one child view, since text() reads child 0 of the
	 * list.
	 */
	private static void waitForRows(final ListView list, final int rows) throws Exception {
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return list.getAdapter() != null && list.getAdapter().getCount() == rows && list.getChildCount() > 0;
			}
		});
	}

	/**
	 * Reads a view of the first laid-out row, so it is valid only after waitForRows.
	 */
	private static String text(ListView list, int id) {
		return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
	}
}
