/*
 * Screen for writing a message to an organisation. onCreate reads orgUid from the intent and wires
 * a custom action bar whose submit control goes to DiscussSubmitClickListener. It then fills the
 * avatar and nickname from the user JSON cached in preferences. submitDiscuss shows a blocking
 * progress dialog, then queues a POST of a parameter map through CookieJsonRequest. Results go to
 * DiscussSuccessListener and DiscussErrorListener, both built with this activity.
 */
package com.norlaro.dgzp.legaladvice;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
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

public class LawAddDiscuss extends BaseActivity {

	private NetworkImageView avatarView;
	private TextView nicknameView;
	EditText titleEdit;
	EditText contentEdit;
	ProgressDialog progressDialog;
	
    private boolean isLoggedIn = false;
    
    private String nickName = null;
    
    String orgUid;
    
    private ImageView imageView = null;
    
    /**
     * Static, so one listener instance is shared by every LawAddDiscuss and reused for each avatar
     * load.
     */
    private static ImageLoadingListener imageLoadingListener = new FadeInBitmapListener();
	
    /**
     * Built only when cached user info exists; otherwise it stays null and no avatar load is
     * started.
     */
    private DisplayImageOptions displayOptions = null;
    
    RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
    
    private Handler handler = new AddDiscussHandler(this);
	
	/**
	 * Sends one message; params is handed unchanged to CookieJsonRequest. A new dialog is created
	 * on each call and stored in progressDialog, replacing any earlier reference.
	 */
	final void submitDiscuss(HashMap<String,String> params)
	{
 	   progressDialog = new ProgressDialog(this);
       progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
       progressDialog.setMessage("提交中....");
       // Not cancellable, so the spinner covers the screen until something calls dismiss on
       // progressDialog.
       progressDialog.setCancelable(false);
       progressDialog.show();
       
       // The app's shared queue, the one the requestQueue field holds.
       RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
       
       CookieJsonRequest request = new CookieJsonRequest(
               Method.POST, "https://www.app-server.example/m/Discuss/AddOrgDiscuss", params,
               new DiscussSuccessListener(this), new DiscussErrorListener(this));
        
       
       // 5000 ms timeout, zero retries, backoff multiplier 1.0: the request is sent once, and a
       // slow server shows up as an error after about five seconds rather than being re-sent.
       request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000,
              0, 1.0f));
       
       queue.add(request);
	
	}
	
	 @Override
	    protected void onCreate(Bundle savedInstanceState)
	    {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.org_add_discuss);
	        // Null if the launching intent has no orgUid extra; nothing in this class checks it.
	        orgUid = this.getIntent().getStringExtra("orgUid");
	        
	        isLoggedIn = ApiClient.isSessionValid(this
	                .getApplicationContext());
	        
	        // The custom action-bar view must be set before the title, back and submit views are
	        // looked up on it.
	        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			getSupportActionBar().setCustomView(R.layout.actionbar_text);
			TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
			title.setText("留言");
			Button backBtn = (Button)getSupportActionBar().getCustomView().findViewById(R.id.back);		
			backBtn.setOnClickListener(new LawAddDiscussBackClickListener(this));
			
			TextView submitButton = (TextView)getSupportActionBar().getCustomView().findViewById(R.id.add_button);
			submitButton.setVisibility(View.VISIBLE);
			submitButton.setOnClickListener(new DiscussSubmitClickListener(this));
			
			avatarView = (NetworkImageView) findViewById(R.id.face);
			
			nicknameView = (TextView) this.findViewById(R.id.nickname);
			titleEdit = (EditText) this.findViewById(R.id.title);
			contentEdit = (EditText) this.findViewById(R.id.content);
	        
	        String strUser = PrefUtil.getString(this, "UserInfo");
			
			// An empty string from PrefUtil is treated as no logged-in user. The screen still
			// opens, but only shows a toast, with no avatar or nickname.
			if (strUser.equals("")) {
				Toast.makeText(this, "请登陆用户！", Toast.LENGTH_LONG).show();
			}
			else
			{
				// The same placeholder drawable is used for loading, failure and an empty URI,
				// with memory and disk caching on and EXIF orientation applied.
				displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(getResources().getDrawable(
						R.drawable.bad_face_lib))
				.showImageOnFail(
						getResources().getDrawable(R.drawable.bad_face_lib))
				.showImageForEmptyUri(
						getResources().getDrawable(R.drawable.bad_face_lib))
				.cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).build();
				
				try {
					JSONObject jsonObject = new JSONObject(strUser);
					// getString throws if Face or NickName is absent, which skips the rest of the
					// block. The catch only prints the trace, so no avatar is loaded and no
					// nickname is shown.
					String face = jsonObject.getString("Face");
					nickName = jsonObject.getString("NickName");
	
					// Server-relative paths become absolute: a Face of /Images/a.png gets the
					// server host prefixed, while any other value, such as a full URL, is passed
					// through unchanged.
					if (face.startsWith("/Images/")) {
						face = "http://www.app-server.example" + face;
					}
					ImageLoader.getInstance().displayImage(face, avatarView,
							displayOptions, imageLoadingListener);
					
					if(nickName != null)
					{
						nicknameView.setText(nickName);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

	    }
}
