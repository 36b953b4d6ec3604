/*
 * Shows an order confirmation for one commodity, with the buyer's details filled in ahead of time.
 * onCreate binds the views, wires the quantity and confirm buttons to listener classes that each
 * receive this activity, builds the image options and then calls loadOrder with the "uid" extra.
 * loadOrder fetches the order JSON with the saved cookie and copies the User and Cmdt objects into
 * the user and commodity holders. It then fills the views and computes the first total from
 * quantity and unitPrice. quantity, maxQuantity, unitPrice and totalPrice are package-visible so
 * those listener classes can reach them.
 */
package com.norlaro.dgzp.activity;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.android.volley.RequestQueue;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.SchoolGoodsEntity;
import com.norlaro.dgzp.entity.SchoolGoodsEntity.Goods;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyGoodsActivity extends BaseActivity {
	String uid;
	String userId = null;
	private List<Goods> goodsList = new ArrayList<Goods>();
	SchoolGoodsEntity goods = null;
	private ImageView goodsImage;
	private TextView orgNameView = null;
	private TextView titleView = null;
	private TextView priceView = null;
	TextView totalPriceView = null;
	/**
	 * Starts at 1, and loadOrder multiplies it by unitPrice to get the first total.
	 */
	int quantity = 1;
	/**
	 * Stays at 1 unless the server's Max value parses as an int.
	 */
	int maxQuantity = 1;
	double totalPrice = 0;
	TextView quantityView = null;
	EditText usernameEdit = null;
	EditText mobileEdit = null;
	EditText phoneEdit = null;
	EditText emailEdit = null;
	EditText addressEdit = null;
	EditText postcodeEdit = null;
	EditText messageEdit = null;
	TextView totalNumView = null;
	double unitPrice = 0;
	BuyerInfo user = new BuyerInfo();
	CommodityInfo commodity = new CommodityInfo();
	RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener imageLoadingListener = new GoodsImageFadeInListener();
	private DisplayImageOptions displayOptions = null;
	private int defaultImageRes;
	private Handler handler = new BuyGoodsHandler(this);


    /**
     * For example, "12.5" gives true and "" gives false, because parseDouble throws
     * NumberFormatException on an empty string. Only NumberFormatException is caught, so a null
     * argument would throw NullPointerException. The callers here pass optString results, which
     * are never null.
     */
    public static boolean isDouble(String str) {
        try {
            Double.parseDouble(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }
	/**
	 * Chooses the dark or light style using the same preference BaseActivity reads. Of the three
	 * attributes it uses only index 2, listItemDefaultImage, and sets that drawable for the
	 * loading, failure and empty-URI states.
	 */
	private void applyTheme() {
		boolean darkTheme = PreferenceManager.getDefaultSharedPreferences(
				this).getBoolean("dark_theme?", false);
		// Get resources based on current theme
		Resources.Theme theme = getTheme();
		TypedArray arr;
		if (darkTheme) {
			arr = theme
					.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Dark,
							new int[] { R.attr.listItemTextNorColor,
									R.attr.listItemTextReadColor,
									R.attr.listItemDefaultImage });
		} else {
			arr = theme.obtainStyledAttributes(
					R.style.Theme_Daily_AppTheme_Light, new int[] {
							R.attr.listItemTextNorColor,
							R.attr.listItemTextReadColor,
							R.attr.listItemDefaultImage });
		}
		// Returns 0 when the attribute is missing, and getDrawable(0) would then throw
		// Resources.NotFoundException.
		defaultImageRes = arr.getResourceId(2, 0);
		// The id is copied out before recycle, because the TypedArray must not be read after it is
		// recycled.
		arr.recycle();
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(
						getResources().getDrawable(defaultImageRes))
				.showImageOnFail(getResources().getDrawable(defaultImageRes))
				.showImageForEmptyUri(
						getResources().getDrawable(defaultImageRes))
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).build();
	}

    /**
     * For example, "5" gives true, while "5.0" or "" gives false, so a decimal or blank Max keeps
     * maxQuantity at 1.
     */
    public static boolean isInteger(String input){
        try {
            Integer.parseInt(input);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

	/**
	 * Sends the stored cookie with the request. Success means the result field equals the string
	 * "true". Each caught exception is only printed, which leaves the views at their blank
	 * defaults.
	 */
	public void loadOrder(String cid) {
		String cookie = AuthPrefs.getCookie(getApplicationContext());
		String url = "https://www.app-server.example/m/Order/Buy?uid="+cid;
		try {
			JSONObject root = ApiClient.requestGetWithCookie(url, cookie);
			String message;
			if (root.optString("result").equals("true")) {
				// getJSONObject throws when User or Cmdt is missing. A missing Cmdt therefore
				// leaves every view unfilled, even though the user fields were already copied.
				JSONObject userJson = root.getJSONObject("User");
				user.address = userJson.optString("Address");
				user.loginName = userJson.optString("LoginName");
				user.loginId = userJson.optString("LoginName");
				user.mobile = userJson.optString("Mobile");
				user.name = userJson.optString("Name");
				user.postCode = userJson.optString("PostCode");
				user.telephone = userJson.optString("Telephone");

				JSONObject commodityJson = root.getJSONObject("Cmdt");
				commodity.category = commodityJson.optString("Cate");
				commodity.count = commodityJson.optString("Count");
				commodity.max = commodityJson.optString("Max");
				if(isInteger(commodity.max)){
					maxQuantity =Integer.parseInt(commodity.max);
				}
				commodity.min = commodityJson.optString("Min");
				commodity.name = commodityJson.optString("Name");
				commodity.orgName = commodityJson.optString("OrgName");
				commodity.picUrl = commodityJson.optString("Pic");
				commodity.price = commodityJson.optString("Price");
				commodity.uid = commodityJson.optString("UID");

				orgNameView.setText(commodity.orgName);
				titleView.setText(commodity.name);
				priceView.setText("¥" + commodity.price);
				usernameEdit.setText(user.name);
				mobileEdit.setText(user.mobile);
				phoneEdit.setText(user.telephone);
				emailEdit.setText(user.loginName);
				addressEdit.setText(user.address);
                // optString returns a JSON null as the text "null", and that text is replaced here
                // by a fixed default postcode.
                if(user.postCode.equals("null")){
                    user.postCode="511700";
                }
				postcodeEdit.setText(user.postCode);

				imageLoader.displayImage(commodity.picUrl, goodsImage, displayOptions, imageLoadingListener);
				// If Price does not parse, unitPrice stays at 0 and the total reads ¥0.0. For
				// example, Price "12.5" with quantity 1 gives totalPrice 12.5, shown as ¥12.5.
				if(isDouble(commodity.price)){
					unitPrice = Double.parseDouble(commodity.price);				
				}
				totalPrice = quantity * unitPrice;
				totalPriceView.setText("¥" + totalPrice);
			} else {
				// When the call fails, the server's msg is shown as a toast, except for the one
				// message matched below, which is skipped without any notice.
				message = root.optString("msg");
                if (!message.equals("暂无留言")) {
                    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
                }
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_goods);
		uid = getIntent().getStringExtra("uid");
		
		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		TextView textView = (TextView) getSupportActionBar()
				.getCustomView().findViewById(R.id.title);
		textView.setText("确认订单");
		Button btnBack = (Button) getSupportActionBar()
				.getCustomView().findViewById(R.id.back);
		btnBack.setOnClickListener(new BuyGoodsCloseListener(this));

		orgNameView = (TextView) findViewById(R.id.org_name);
		titleView = (TextView) findViewById(R.id.title);
		priceView = (TextView) findViewById(R.id.price);
		quantityView = (TextView) findViewById(R.id.quantity);
		usernameEdit = (EditText) findViewById(R.id.username);
		mobileEdit = (EditText) findViewById(R.id.mobile);
		phoneEdit = (EditText) findViewById(R.id.phone);
		emailEdit = (EditText) findViewById(R.id.email);
		addressEdit = (EditText) findViewById(R.id.address);
		postcodeEdit = (EditText) findViewById(R.id.postcode);
		messageEdit = (EditText) findViewById(R.id.message);

		this.goodsImage = (ImageView) findViewById(R.id.goods_image);
		totalPriceView = (TextView) findViewById(R.id.total_price);
		totalNumView = (TextView) findViewById(R.id.total_num);
		// Shows the starting quantity of 1 before any button is pressed.
		totalNumView.setText("" + quantity);
		Button quantityIncrease = (Button) findViewById(R.id.increase);
		quantityIncrease.setOnClickListener(new BuyGoodsIncreaseListener(this));
		Button quantityDecrease = (Button) findViewById(R.id.decrease);
		quantityDecrease.setOnClickListener(new BuyGoodsDecreaseListener(this));
		Button confirm = (Button) findViewById(R.id.confirm);
		confirm.setOnClickListener(new BuyGoodsSubmitListener(this));
		// applyTheme must run before loadOrder, which passes displayOptions to displayImage for
		// the goods picture.
		applyTheme();
		// uid comes from the extra read at the top of onCreate. If that extra is missing, the URL
		// ends in the text "null".
		loadOrder(uid);
	}
}
