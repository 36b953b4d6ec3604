/*
 * Lets the user write a message to one organisation. onCreate reads the target "orgUid", records
 * whether the session is valid and builds an action bar whose right-hand text button triggers
 * AddDiscussSubmitListener. It also fills the avatar and nickname from the cached "UserInfo" JSON
 * in preferences. submitDiscuss shows a blocking progress dialog and posts the given parameters
 * over HTTPS with CookieJsonRequest on the shared Volley queue. Both the response and the error
 * listener receive this activity.
 */
package com.norlaro.dgzp.businessconsulting;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import com.actionbarsherlock.app.ActionBar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.net.CookieJsonRequest;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.PrefUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsultAddDiscuss extends BaseActivity {

	EditText titleInput;
	EditText contentInput;
	
	ProgressDialog progressDialog;
	
	String orgUid;
	
	private boolean isLoggedIn = false;
	private String nickName = null;
	
	private NetworkImageView faceView;
	private TextView nicknameView;
	private ImageView avatarView = null;
	/**
	 * Static, so one listener instance is shared by every instance of this screen; it is passed to
	 * each displayImage call.
	 */
	private static ImageLoadingListener displayListener = new FadeInImageLoadingListener();
	/**
	 * Built only when a cached user exists; otherwise it stays null.
	 */
	private DisplayImageOptions displayOptions = null;

	RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
	private Handler handler = new AddDiscussHandler(this);
	
	/**
	 * The caller supplies the form fields in params, and this method adds nothing to them. Each
	 * call creates a new dialog and assigns it to progressDialog, replacing the reference to any
	 * earlier one.
	 */
	final void submitDiscuss(HashMap<String, String> params){
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);//设置风格为圆形进度条
		progressDialog.setMessage("提交中....");
		// Not cancelable, so the back key cannot close the dialog while the request is pending.
		progressDialog.setCancelable(false);

		progressDialog.show();		
		
		RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
		String url = "https://www.server.example/m/Discuss/AddOrgDiscuss";  
		CookieJsonRequest request = new CookieJsonRequest(Method.POST, url, params,
				new AddDiscussResponseListener(this),
				new AddDiscussErrorListener(this));
		
		// A 5-second timeout with zero retries means the request is attempted only once.
		request.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(request);						
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.org_add_discuss);
		
		orgUid = getIntent().getStringExtra("orgUid");
		
		// Read once when the screen opens; later session changes do not update it.
		isLoggedIn = ApiClient.isSessionValid(getApplicationContext());
		
    	getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);  
    	getSupportActionBar().setCustomView(R.layout.actionbar_text);
    	TextView title = (TextView)getSupportActionBar().getCustomView().findViewById(R.id.title);
    	title.setText("留言");
    	Button back = (Button)getSupportActionBar().getCustomView().findViewById(R.id.back);
    	back.setOnClickListener(new AddDiscussCancelListener(this));
    	TextView rightBtn = (TextView)getSupportActionBar().getCustomView().findViewById(R.id.add_button);
    	rightBtn.setVisibility(View.VISIBLE);
    	rightBtn.setOnClickListener(new AddDiscussSubmitListener(this));
    	
    	faceView = (NetworkImageView)findViewById(R.id.face);
    	nicknameView = (TextView)findViewById(R.id.nickname);
    	titleInput = (EditText)findViewById(R.id.title);
    	contentInput = (EditText)findViewById(R.id.content);
    	    	
		// An empty cached value triggers a toast asking the user to log in. The method then
		// returns before the image options are built, leaving faceView and nicknameView unset.
		String cached = PrefUtil.getString(this, "UserInfo");
		if(cached.equals("")) {
			Toast.makeText(this, "请登陆用户！", Toast.LENGTH_LONG).show();
			return;			
		}
		else {
			displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(getResources().getDrawable(R.drawable.bad_face_lib)) // 图片加载时显示图片
			.showImageOnFail(getResources().getDrawable(R.drawable.bad_face_lib)) // 图片加载失败时显示图片
			.showImageForEmptyUri(getResources().getDrawable(
					R.drawable.bad_face_lib))
					.cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).build();

			try {
				// getString throws JSONException when "Face" or "NickName" is missing. The
				// exception is only printed, so the views keep their layout defaults.
				JSONObject json = new JSONObject(cached);
				String face = json.getString("Face");
				nickName = json.getString("NickName");
				String imageUrl;
				// A path beginning with /Images/ gets the server host prepended, so
				// "/Images/a.png" becomes the host followed by "/Images/a.png". Any other value is
				// used as a full URL.
				if(!face.startsWith("/Images/"))
					imageUrl = face;
				else {
					imageUrl = "http://www.server.example" + face;
				}
				// The same placeholder drawable is shown while loading, on failure and for an
				// empty URI.
				ImageLoader.getInstance().displayImage(imageUrl,
						faceView, displayOptions,
						displayListener);
				if (nickName != null) {
					nicknameView.setText(nickName);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
	}	

}
