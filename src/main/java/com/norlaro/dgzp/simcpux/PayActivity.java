/*
 * Shows a payment confirmation screen for an order whose id and prepay id arrive as intent extras.
 * Pressing pay runs PayClickListener, which calls buildPayRequest to fill payReq with the app id,
 * merchant id, prepay id, a nonce, a timestamp and an MD5 signature over them, then sendPayRequest
 * to hand payReq to wxApi. Back and cancel only finish the activity, and logBuffer collects the
 * signing string and signature as text.
 */
package com.norlaro.dgzp.simcpux;

import android.os.Bundle;
import com.actionbarsherlock.app.ActionBar;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.util.Md5Util;

import java.security.SecureRandom;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PayActivity extends BaseActivity {

	
	private String prepayId = null;
	
	private StringBuffer logBuffer;
	
	/**
	 * Created while the activity instance is constructed, before onCreate runs, with the activity
	 * itself as the context argument.
	 */
	final com.b.a.b.g.a_2 wxApi = com.b.a.b.g.c.a(this, null);
	
	com.b.a.b.f.a_2 payReq;
	
	String orderId = null; //支付单号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay);
		this.orderId = getIntent().getStringExtra("uid");
		Log.i("wp", "支付单号:"+this.orderId);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
		title.setText("确认支付");
		Button back = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
		back.setOnClickListener(new BackClickListener(this));
		payReq = new com.b.a.b.f.a_2();
		logBuffer = new StringBuffer();
		// Null when the launching intent has no prepay_id extra; buildPayRequest copies it into
		// payReq unchanged.
		prepayId = getIntent().getStringExtra("prepay_id");
		wxApi.a("YOUR_WECHAT_APP_ID");  
		((Button) findViewById(R.id.appay_btn)).setOnClickListener(new PayClickListener(this));
		
		((Button) findViewById(R.id.cancel_btn)).setOnClickListener(new CancelClickListener(this));
		
		String text = logBuffer.toString();
		String md5s = Md5Util.md5(text);
		md5s = md5s.toUpperCase();
	}

	// 按参数顺序拼接，附加 key 后生成大写签名
	private String buildSign(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		// Each pair becomes name=value& in list order, so for appid=A then noncestr=N the string
		// so far is appid=A&noncestr=N&, and the fixed key pair closes it.
		for (int i = 0; i < params.size(); i++) {
			sb.append(params.get(i).getName());
			sb.append('=');
			sb.append(params.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append("YOUR_API_KEY");
		
		logBuffer.append("sign str\n" + sb.toString() + "\n\n");
		// The whole string is hashed and uppercased, so any change to a value, to the pair order
		// or to the key changes the input that is hashed.
		String appSign = Md5Util.md5(sb.toString());
		appSign = appSign.toUpperCase();
		Log.e("orion", appSign);
		return appSign;
	}

	
	private String nonceStr() {
		// Sixteen random bytes are decoded with the platform default charset and the result is
		// hashed, so the nonce has the form of Md5Util.md5 output rather than raw bytes.
		SecureRandom random = new SecureRandom();
		byte[] bytes = new byte[16];
		random.nextBytes(bytes);
		return Md5Util.md5(new String(bytes));
	}
	
	private long timestamp() {
		// Whole seconds since the epoch, truncated by integer division, so 1234999 ms gives 1234.
		return System.currentTimeMillis() / 1000;
	}
	
	final void buildPayRequest() {
		payReq.c = "YOUR_WECHAT_APP_ID";
		payReq.d = "YOUR_MCH_ID";
		payReq.e = prepayId;
		payReq.h = "Sign=WXPay";
	
		payReq.f = nonceStr();;
		payReq.g = String.valueOf(timestamp());
		
		// Names are added in ascending alphabetical order and buildSign keeps list order, so the
		// signed string depends on this exact sequence.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", payReq.c));
		signParams.add(new BasicNameValuePair("noncestr", payReq.f));
		signParams.add(new BasicNameValuePair("package", payReq.h));
		signParams.add(new BasicNameValuePair("partnerid", payReq.d));
		signParams.add(new BasicNameValuePair("prepayid", payReq.e));
		signParams.add(new BasicNameValuePair("timestamp", payReq.g));
		
		payReq.i = buildSign(signParams);
		logBuffer.append("sign\n" + payReq.i + "\n\n");
		
		Log.e("orion",signParams.toString());
	}
	
	final void sendPayRequest() {
		// buildPayRequest must run first, since payReq is passed on with whatever fields it holds
		// at this point.
		wxApi.a("YOUR_WECHAT_APP_ID");
		wxApi.a(payReq);
	}
	
}
