/*
 * Fetches one order by its uid and fills a read-only detail screen: buyer, address, goods,
 * amounts, status, any existing review, and payment info. onCreate reads the "uid" extra, prepares
 * image options, binds the views, and calls loadOrderDetail directly. The order status decides
 * whether the payment/cancel actions and the add-comment button are shown. postOrderAction
 * requests an action URL with the same cookie and closes the screen on success. The goods image
 * URL and name are kept in fields after loading.
 */
package com.norlaro.dgzp.myinfo;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.StringUtils;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailActivity extends BaseActivity {

	/**
	 * Taken from the "uid" intent extra and passed to loadOrderDetail.
	 */
	String uid;

	private TextView payStatusView;
	private TextView feeView;
	private TextView totalView;
	private TextView nameView;
	private TextView addressView;
	private TextView markView;
	private TextView orgNameView;
	private TextView goodsNameView;
	private TextView priceView;
	private TextView dateView;
	private TextView countView;
	private TextView mobileView;
	private TextView userRemarkView;

	private ImageView goodsImageView;

	private ProgressBar progressBar;
	private ScrollView scrollView;

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener imageListener = new FadeInImageListener();
	private DisplayImageOptions displayOptions = null;

	private int placeholderRes;

	String goodsImageUrl;
	String cmdtName;

	private void setLoading(boolean state) {
	}

	/**
	 * Reads only index 2 of the three requested attributes, the default list image, falling back
	 * to 0 when it is absent. The same resource is used as the placeholder for loading, failure
	 * and an empty URI.
	 */
	private void initImageOptions() {
		TypedArray a = getTheme()
				.obtainStyledAttributes(
						R.style.Theme_Daily_AppTheme_Light,
						new int[] { R.attr.listItemTextNorColor,
								R.attr.listItemTextReadColor,
								R.attr.listItemDefaultImage });
		this.placeholderRes = a.getResourceId(2, 0);
		a.recycle();

		// 初始化显示图像的属性
		this.displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(getResources().getDrawable(placeholderRes))
				.showImageOnFail(getResources().getDrawable(placeholderRes))
				.showImageForEmptyUri(
						getResources().getDrawable(placeholderRes))
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();
	}

	private void initViews() {
		this.scrollView = (ScrollView) findViewById(R.id.MyMoreScroll);
		this.progressBar = (ProgressBar) findViewById(R.id.progress);

		this.payStatusView = (TextView) findViewById(R.id.pay_status);
		this.feeView = (TextView) findViewById(R.id.fee);

		this.nameView = (TextView) findViewById(R.id.name);
		this.addressView = (TextView) findViewById(R.id.address);
		this.markView = (TextView) findViewById(R.id.mark);
		this.mobileView = (TextView) findViewById(R.id.mobile);

		this.userRemarkView = (TextView) findViewById(R.id.mark);

		this.orgNameView = (TextView) findViewById(R.id.orgname);
		this.goodsImageView = (ImageView) findViewById(R.id.goods_img);
		this.goodsNameView = (TextView) findViewById(R.id.goods_name);
		this.priceView = (TextView) findViewById(R.id.price);
		this.dateView = (TextView) findViewById(R.id.date);
		this.countView = (TextView) findViewById(R.id.number);
		this.totalView = (TextView) findViewById(R.id.total);

		Button cancelOrderButton = (Button) findViewById(R.id.cancel_order);
		// Each button gets a listener bound to this activity; the handle_layout visibility rules
		// in loadOrderDetail decide whether the pay and cancel buttons can be seen.
		cancelOrderButton.setOnClickListener(new CancelOrderClickListener(this));

		Button weChatPayButton = (Button) findViewById(R.id.wechat_pay);
		weChatPayButton.setOnClickListener(new EmptyClickListener(this));

		Button addCommentButton = (Button) findViewById(R.id.add_comment);
		addCommentButton
				.setOnClickListener(new StartCommentClickListener(this));
	}

	/**
	 * Runs in onCreate and fills every view from the "Order" object.
	 * ApiClient.requestGetWithCookie declares InterruptedException and ExecutionException, so
	 * network failures are only printed and leave the screen unfilled.
	 */
	public void loadOrderDetail(String id) {
		String authSessionCookie = AuthPrefs
				.getCookie(getApplicationContext());
		try {
			JSONObject json = ApiClient.requestGetWithCookie(
					"https://www.sample-shop.example/m/Order/Details?uid=" + id,
					authSessionCookie);

			String result = json.optString("result");
			if (result.equals("true")) {

				// getJSONObject throws when "Order" is missing; the catch below then skips the
				// whole fill.
				JSONObject order = json.getJSONObject("Order");
				String realname = order.optString("realname");
				this.nameView.setText(realname);

				String mobile = order.optString("mobile");
				this.mobileView.setText(mobile);

				String address = order.optString("address");
				String postcode = order.optString("postcode");

				// The address line is shown only when the address is non-blank, followed by four
				// spaces and the postcode. For example, "A Road" with a blank postcode gives "A
				// Road    ", and a blank address leaves the view untouched.
				if (!StringUtils.isBlank(address)) {
					postcode = StringUtils.isBlank(postcode) ? "" : postcode;

					this.addressView.setText(address + "    " + postcode);
				}

				String phone = order.optString("phone");

				String userremark = order.optString("userremark");
				userremark = StringUtils.isBlank(userremark) ? "" : userremark;
				this.userRemarkView.setText(userremark);

				String paytime = order.optString("paytime");
				String payremark = order.optString("payremark");

				// The same fee fills both the total ("共：¥" + fee) and the order-amount line
				// ("订单金额：¥" + fee).
				String fee = order.optString("fee");
				this.totalView.setText("共：¥" + fee);

				String count = order.optString("count");
				this.countView.setText("x" + count);

				String date = order.optString("ordertime");
				this.dateView.setText(date);

				String price = order.optString("price");
				this.priceView.setText(price);

				String orgname = order.optString("orgname");
				this.orgNameView.setText(orgname);

				this.feeView.setText("订单金额：¥" + fee);

				String status = order.optString("status");
				this.payStatusView.setText(status);

				String cmdtname = order.optString("cmdtname");
				this.cmdtName = cmdtname;
				this.goodsNameView.setText(cmdtName);

				this.goodsImageUrl = order.optString("img");
				// 调用图像加载器
				this.imageLoader.displayImage(goodsImageUrl, goodsImageView,
						displayOptions, imageListener);

				// Pay and cancel controls are shown only for status "待付款" (awaiting payment).
				if (status.equals("待付款"))
					findViewById(R.id.handle_layout).setVisibility(View.VISIBLE);
				else
					findViewById(R.id.handle_layout).setVisibility(View.GONE);

				// With no "Comment" key, the review block is hidden. The add-comment button is
				// made visible only for status "已支付" (paid); otherwise it keeps its layout
				// visibility.
				if (!json.has("Comment")) {
					if (status.equals("已支付"))
						findViewById(R.id.add_comment).setVisibility(
								View.VISIBLE);
					findViewById(R.id.layout_review).setVisibility(View.GONE);
				} else {
					JSONObject comment = json.getJSONObject("Comment");
					if (comment != null) {
						String levelCode = comment.optString("level");
						String scoreCode = comment.optString("score");
						String content = comment.optString("content");

						TextView levelView = (TextView) findViewById(R.id.level);
						RatingBar scoreBar = (RatingBar) findViewById(R.id.score);
						TextView contentView = (TextView) findViewById(R.id.content);

						// Maps level codes "1", "2" and "3" to good, neutral and bad; any other
						// code keeps the default "好评" (good).
						String level = "好评";
						if (levelCode.equals("1"))
							level = "好评";
						else if (levelCode.equals("2"))
							level = "中评";
						else if (levelCode.equals("3"))
							level = "差评";

						levelView.setText(level);
						// A blank score gives 0 stars. Otherwise Integer.parseInt is used, so "4"
						// shows 4 stars, while a value like "4.5" throws NumberFormatException,
						// which none of the catches below handle.
						if (StringUtils.isBlank(scoreCode))
							scoreBar.setRating(0);
						else
							scoreBar.setRating(Integer.parseInt(scoreCode));
						contentView.setText(content);

					}

				}

				// A blank pay time hides all three payment views; otherwise the time and the
				// payment remark are filled in.
				if (StringUtils.isBlank(paytime)) {
					findViewById(R.id.pay_info).setVisibility(View.GONE);
					findViewById(R.id.pay_time).setVisibility(View.GONE);
					findViewById(R.id.pay_msg).setVisibility(View.GONE);
				} else {
					TextView paytimeView = (TextView) findViewById(R.id.pay_time);
					TextView payremarkView = (TextView) findViewById(R.id.pay_msg);
					paytimeView.setText("付款时间  " + paytime);
					payremarkView.setText("微信支付信息：" + payremark);
				}

				setLoading(true);
			} else {
				// "暂无留言" is not shown as a toast; any other server message is.
				String resultMsg = json.optString("msg");
				if (!resultMsg.equals("暂无留言"))
					Toast.makeText(this, resultMsg, Toast.LENGTH_SHORT).show();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Sends the action URL as a GET with the stored cookie. On result "true" the activity is
	 * finished, and the server's "msg" is shown as a toast in both cases.
	 */
	public void postOrderAction(String actionUrl) {

		String authSessionCookie = AuthPrefs.getCookie(this);
		try {
			JSONObject json = ApiClient.requestGetWithCookie(actionUrl,
					authSessionCookie);

			String result = json.optString("result");
			if (result.equals("true")) {
				this.finish();
			}

			String msg = json.optString("msg");
			Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_detail);

		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		((TextView) getSupportActionBar().getCustomView().findViewById(
				R.id.title)).setText("订单详情");

		((Button) getSupportActionBar().getCustomView().findViewById(R.id.back))
				.setOnClickListener(new OrderDetailCloseListener(this));

		Intent intent = getIntent();
		this.uid = intent.getStringExtra("uid");

		initImageOptions();
		initViews();

		setLoading(false);

		// Loading runs once per creation, after initViews has bound every view it writes to.
		loadOrderDetail(this.uid);

	}
}
