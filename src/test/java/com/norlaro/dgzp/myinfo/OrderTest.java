/*
 * Drives the order screens under Robolectric against the stub server from StubBackendRule, reading
 * its orders table directly. buy() logs in, places an order on the buying screen and returns the
 * server's stored row, so later assertions see status changes the screens cause. orderList()
 * builds the list screen and waits until its rows are laid out, because rows are then read by
 * child index. The tests cover listing and paying, cancelling with and without confirming, posting
 * a comment, failed requests and the detail screen.
 */
package com.norlaro.dgzp.myinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norlaro.dgzp.AppTestRunner;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.StubBackendRule;
import com.norlaro.dgzp.Ui;
import com.norlaro.dgzp.activity.BuyGoodsActivity;
import com.norlaro.dgzp.simcpux.PayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppTestRunner.class)
public class OrderTest {
	@Rule
	public StubBackendRule backend = new StubBackendRule();

	@Test
	public void anOrderMadeByBuyingIsListedWithItsStatusAndOpensThePayment() throws Exception {
		// After buy() two orders exist, so the list is expected with the new unpaid order in row 0
		// and the already paid one in row 1.
		JsonObject order = buy();
		MyActivity my = AccountTest.myTab();
		my.findViewById(R.id.My_list_order).performClick();
		// The My tab sits inside a parent activity, and the started intent is read from that
		// parent's shadow, not from the tab's.
		Intent start = shadowOf(my.getParent()).getNextStartedActivity();
		assertEquals(MyOrderListActivity.class.getName(), start.getComponent().getClassName());
		MyOrderListActivity list = orderList(2, start);
		View unpaid = row(list, 0);
		assertEquals("电工上岗证培训班", text(unpaid, R.id.name));
		assertEquals("待付款", text(unpaid, R.id.pay_status));
		assertEquals("共：¥980", text(unpaid, R.id.total));
		// Argument order is pay, cancel, comment: an unpaid row offers paying and cancelling but
		// no comment, and a paid row offers only the comment button.
		assertShown(unpaid, View.VISIBLE, View.VISIBLE, View.GONE);
		View paid = row(list, 1);
		assertEquals("已支付", text(paid, R.id.pay_status));
		assertShown(paid, View.GONE, View.GONE, View.VISIBLE);

		unpaid.findViewById(R.id.wechat_pay).performClick();
		Intent pay = AccountTest.waitForNextStarted();
		assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
		// The payment screen must get the uid and prepay_id of the order buy() stored, which ties
		// the row's pay button to that order.
		assertEquals(order.get("uid").getAsString(), pay.getStringExtra("uid"));
		assertEquals(order.get("prepay_id").getAsString(), pay.getStringExtra("prepay_id"));
	}

	@Test
	public void cancellingAfterConfirmingChangesTheStatusWithoutDuplicateRows() throws Exception {
		JsonObject order = buy();
		final MyOrderListActivity list = orderList(2);
		row(list, 0).findViewById(R.id.cancel_order).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("待付款", order.get("status").getAsString());

		row(list, 0).findViewById(R.id.cancel_order).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the click posted to the main looper, so the toast exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertEquals("已取消", order.get("status").getAsString());
		// The row text changes only after the list reloads asynchronously, so the test polls
		// instead of asserting at once.
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return text(row(list, 0), R.id.pay_status).equals("已取消");
			}
		});
		// Still two rows: the reload replaced the old rows instead of appending duplicates.
		assertEquals(2, rows(list).getCount());
		assertShown(row(list, 0), View.GONE, View.GONE, View.GONE);
	}

	@Test
	public void aCommentOnAPaidOrderIsStoredAndTheListReloadsWithoutDuplicates() throws Exception {
		// Without buy() only one order is listed for this user, the paid one whose row offers a
		// comment.
		AccountTest.logIn("zhangsan", "123456");
		final MyOrderListActivity list = orderList(1);
		row(list, 0).findViewById(R.id.add_comment).performClick();
		// The comment screen is started for a result with request code 1, and the list reloads
		// from that result.
		ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
		assertEquals(1, request.requestCode);
		final MyOrderCommentActivity comment = Robolectric.buildActivity(MyOrderCommentActivity.class,
				request.intent).setup().get();
		assertEquals("电脑办公软件培训班", text(comment.getWindow().getDecorView(), R.id.goods_name));
		// Sending with nothing chosen is refused with a toast.
		comment.findViewById(R.id.add_comment).performClick();
		assertEquals("请给予评价", ShadowToast.getTextOfLatestToast());

		// button2 selects level "2", as the stored Comment shows below, and the rating of 4 is
		// stored as the string "4".
		comment.findViewById(R.id.button2).performClick();
		comment.scoreBar.setRating(4);
		comment.messageEdit.setText("老师讲得清楚");
		comment.findViewById(R.id.add_comment).performClick();
		// The screen finishes only once the post succeeds, so finishing is the signal that the
		// comment was accepted.
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return comment.isFinishing();
			}
		});
		assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
		// Row 0 of the table is the paid order; a stored comment sets hascmt to "1" and keeps
		// level, score and content as strings in a JSON object.
		JsonObject stored = backend.server.table("orders").get(0).getAsJsonObject();
		assertEquals("1", stored.get("hascmt").getAsString());
		assertEquals("{\"level\":\"2\",\"score\":\"4\",\"content\":\"老师讲得清楚\"}", stored.get("Comment").toString());

		// Robolectric does not pass results between separately built activities, so the comment
		// screen's result is handed to the list here.
		shadowOf(list).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(comment).getResultIntent());
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				// Once reloaded, the paid row hides its comment button, and the count check shows
				// the reload did not duplicate the row.
				return row(list, 0).findViewById(R.id.add_comment).getVisibility() == View.GONE;
			}
		});
		assertEquals(1, rows(list).getCount());

		// paid1 is the uid of the commented order; the stored level "2" is shown as its label, and
		// the payment time follows a fixed label.
		MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class,
				new Intent().putExtra("uid", "paid1")).setup().get();
		assertEquals("中评", ((TextView) detail.findViewById(R.id.level)).getText().toString());
		assertEquals("老师讲得清楚", ((TextView) detail.findViewById(R.id.content)).getText().toString());
		assertEquals("付款时间  2015-03-02 10:05:00", ((TextView) detail.findViewById(R.id.pay_time)).getText().toString());
	}

	@Test
	public void aCommentThatCannotBeSentSaysSo() throws Exception {
		AccountTest.logIn("zhangsan", "123456");
		MyOrderListActivity list = orderList(1);
		row(list, 0).findViewById(R.id.add_comment).performClick();
		MyOrderCommentActivity comment = Robolectric.buildActivity(MyOrderCommentActivity.class,
				shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
		comment.findViewById(R.id.button2).performClick();
		comment.scoreBar.setRating(4);
		comment.messageEdit.setText("老师讲得清楚");
		// With the server stopped the post fails, so the screen must stay open and show the
		// failure toast.
		backend.server.stop();
		comment.findViewById(R.id.add_comment).performClick();
		AccountTest.waitForToast("发布失败");
		assertFalse(comment.isFinishing());
	}

	@Test
	public void theOrderListStopsLoadingWhenTheServerRefusesOrIsOut() throws Exception {
		AccountTest.logIn("zhangsan", "123456");
		MyActivity my = AccountTest.myTab();
		// a restarted server has forgotten the session
		backend.server.stop();
		backend.server.start();
		my.findViewById(R.id.My_list_order).performClick();
		Intent start = shadowOf(my.getParent()).getNextStartedActivity();
		MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class, start).setup().get();
		assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
		// The list view stays visible after a failure, which is how the test sees that loading
		// ended.
		assertEquals(View.VISIBLE, rows(list).getVisibility());

		backend.server.stop();
		list = Robolectric.buildActivity(MyOrderListActivity.class, start).setup().get();
		assertEquals("网络出错，请重试！", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, rows(list).getVisibility());
	}

	@Test
	public void theDetailShowsTheUnpaidOrderWithPayAndCancel() throws Exception {
		JsonObject order = buy();
		MyOrderListActivity list = orderList(2);
		rows(list).performItemClick(row(list, 0), 0, 0);
		Intent started = shadowOf(list).getNextStartedActivity();
		assertEquals(MyOrderDetailActivity.class.getName(), started.getComponent().getClassName());
		MyOrderDetailActivity detail = Robolectric.buildActivity(MyOrderDetailActivity.class, started).setup().get();
		// The stub server reports which scheme the detail request came over, and it must be https.
		assertEquals("https", backend.server.scheme("www.sample-shop.example/m/Order/Details"));
		View screen = detail.getWindow().getDecorView();
		assertEquals("待付款", text(screen, R.id.pay_status));
		assertEquals("电工上岗证培训班", text(screen, R.id.goods_name));
		assertEquals("张三", text(screen, R.id.name));
		assertEquals("订单金额：¥980", text(screen, R.id.fee));
		// An unpaid order shows the pay and cancel area and hides both the comment button and the
		// payment time.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.handle_layout).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.add_comment).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.pay_time).getVisibility());

		// Cancelling here needs no dialog: the toast shows at once, the screen finishes and the
		// stored status changes.
		detail.findViewById(R.id.cancel_order).performClick();
		assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(detail.isFinishing());
		assertEquals("已取消", order.get("status").getAsString());
	}

	/** Buys goods cmdt1 (980) on the buying screen as a logged-in user; answers the order the server stored. */
	private JsonObject buy() throws Exception {
		AccountTest.logIn("zhangsan", "123456");
		final BuyGoodsActivity buy = Robolectric.buildActivity(BuyGoodsActivity.class,
				new Intent().putExtra("uid", "cmdt1")).setup().get();
		buy.findViewById(R.id.confirm).performClick();
		assertEquals(PayActivity.class.getName(), AccountTest.waitForNextStarted().getComponent().getClassName());
		// Table row 0 is the paid order, so the new one is row 1. The test relies on this object
		// being the server's own row, since later assertions on it see status changes.
		return backend.server.table("orders").get(1).getAsJsonObject();
	}

	/** The order list as the My tab opens it, once it shows its rows. */
	private static MyOrderListActivity orderList(int count) throws Exception {
		return orderList(count, new Intent());
	}

	/**
	 * Waits for both the adapter count and the laid-out children, because the adapter may hold
	 * data before the ListView has created views, and row() reads children.
	 */
	private static MyOrderListActivity orderList(final int count, Intent start) throws Exception {
		final MyOrderListActivity list = Robolectric.buildActivity(MyOrderListActivity.class, start).setup().get();
		Ui.waitFor(new Ui.Condition() {
			@Override
			public boolean holds() {
				return rows(list).getCount() == count && rows(list).getChildCount() == count;
			}
		});
		return list;
	}

	private static ListView rows(MyOrderListActivity list) {
		return (ListView) list.findViewById(R.id.listview);
	}

	private static View row(MyOrderListActivity list, int position) {
		return rows(list).getChildAt(position);
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Asserts the visibility of the pay, cancel and comment buttons of a row. */
	private static void assertShown(View row, int pay, int cancel, int comment) {
		assertEquals(pay, row.findViewById(R.id.wechat_pay).getVisibility());
		assertEquals(cancel, row.findViewById(R.id.cancel_order).getVisibility());
		assertEquals(comment, row.findViewById(R.id.add_comment).getVisibility());
	}
}
