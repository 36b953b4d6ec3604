/*
 * Shows the user's profile screen: login state, avatar, name, and a set of entry rows. onCreate
 * checks the session through ApiClient and binds the views in initViews. If the session is valid,
 * it parses the cached "UserInfo" JSON from PrefUtil to load the avatar and show the name.
 * refreshUserInfo repeats that check and parse when a child screen returns cancelled.
 * onActivityResult turns a picked gallery image into a file path and Bitmap, then starts a
 * MyPhotoUploadTask whose endpoint depends on the request code. The fields picturePath,
 * photoBitmap, photoUrl and userName hold the latest picked image and profile values.
 */
package com.norlaro.dgzp.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.AuthPrefs;
import com.norlaro.dgzp.util.PrefUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MyActivity extends Activity {
	private TextView registerView;
	private TextView loginView;
	private TextView nameView;

	private LinearLayout detailLayout;
	private LinearLayout changePwLayout;
	private LinearLayout logLayout;
	private LinearLayout idPhotoLayout;
	private LinearLayout cardPhotoLayout;
	private LinearLayout commentListLayout;
	private LinearLayout listOrderLayout;

	/**
	 * Set from ApiClient.isSessionValid in onCreate and refreshUserInfo, and cleared by logout; it
	 * decides whether loginView reads "退出" (log out) or "登入" (log in).
	 */
	boolean loggedIn = false;

	/**
	 * Holds the request code of the most recent onActivityResult call; the parameter of the same
	 * name in refreshUserInfo does not touch it.
	 */
	private int requestCode = 0;

	/** ImageLoader 图像加载器 */
	static ImageLoader imageLoader = ImageLoader.getInstance();

	/** 显示图像配置 */
	DisplayImageOptions displayOptions = null;
	/**
	 * One static listener instance shared by every MyActivity for avatar loads.
	 */
	static ImageLoadingListener faceImageListener = new FaceFadeInListener();

	ImageView headView;
	String picturePath;
	String photoUrl;

	private String userName;

	Bitmap photoBitmap;

	final TagAliasCallback tagAliasCallback = new MyTagAliasCallback(this);

	private void initViews() {

		registerView = (TextView) findViewById(R.id.My_register);
		loginView = (TextView) findViewById(R.id.My_login);

		// Reads loggedIn, so onCreate must set it before calling this method or the label shows
		// the wrong state.
		if (loggedIn) {
			loginView.setText("退出");
		} else {
			loginView.setText("登入");
		}

		nameView = (TextView) findViewById(R.id.My_name);
		headView = (ImageView) findViewById(R.id.My_head);
		// The avatar has its own FaceClickListener, separate from the listener shared by the rows
		// below.
		headView.setOnClickListener(faceClickListener);
		headView.setAdjustViewBounds(true);
		headView.setPadding(5, 5, 5, 5);

		detailLayout = (LinearLayout) findViewById(R.id.My_detail);
		changePwLayout = (LinearLayout) findViewById(R.id.My_change_pw);
		logLayout = (LinearLayout) findViewById(R.id.My_log);
		idPhotoLayout = (LinearLayout) findViewById(R.id.My_id_photo);
		cardPhotoLayout = (LinearLayout) findViewById(R.id.My_card_photo);
		commentListLayout = (LinearLayout) findViewById(R.id.My_comment_list);
		listOrderLayout = (LinearLayout) findViewById(R.id.My_list_order);

		// A single MyInfoClickListener bound to this activity handles the register and login views
		// and all seven layout rows.
		MyInfoClickListener infoClickListener = new MyInfoClickListener(this);
		registerView.setOnClickListener(infoClickListener);
		loginView.setOnClickListener(infoClickListener);
		detailLayout.setOnClickListener(infoClickListener);
		changePwLayout.setOnClickListener(infoClickListener);
		logLayout.setOnClickListener(infoClickListener);
		idPhotoLayout.setOnClickListener(infoClickListener);
		cardPhotoLayout.setOnClickListener(infoClickListener);
		commentListLayout.setOnClickListener(infoClickListener);
		listOrderLayout.setOnClickListener(infoClickListener);

	}

	/**
	 * Receives message 1001 from logout; the handler is built with this activity.
	 */
	private final Handler handler = new MyAliasHandler(this);

	private View.OnClickListener faceClickListener = new FaceClickListener(this);

	/**
	 * Sends message 1001 with an empty string, clears the stored cookie, then resets the flag and
	 * label; the cached "UserInfo" preference is left as it is.
	 */
	public void logout() {
		handler.sendMessage(handler.obtainMessage(1001, ""));
		AuthPrefs.clearCookie(getApplicationContext());
		Toast.makeText(this, "已退出", Toast.LENGTH_LONG).show();
		loggedIn = false;
		loginView.setText("登入");

	}

	/**
	 * Acts only when the returning screen gave RESULT_CANCELED; the requestCode argument is not
	 * consulted. If onCreate ran while logged out, displayOptions is still null here, so
	 * ImageLoader falls back to its configured default options.
	 */
	public void refreshUserInfo(int requestCode, int resultCode) {

		if (resultCode == RESULT_CANCELED) {
			loggedIn = ApiClient.isSessionValid(getApplicationContext());
			if (loggedIn) {
				loginView.setText("退出");
				String userInfo = PrefUtil.getString(this, "UserInfo");
				String face;
				try {
					// 返回jason值，设置头像
					JSONObject jsonUserInfo = new JSONObject(userInfo);
					// getString throws JSONException when a key is absent, so a missing "Face"
					// also skips the photo URL, the name and the avatar load.
					face = jsonUserInfo.getString("Face");
					photoUrl = jsonUserInfo.getString("Photo");

					userName = jsonUserInfo.getString("Name");

					// 调用图像加载器
					ImageLoader.getInstance().displayImage(face, headView,
							displayOptions, faceImageListener);

					if (null != userName) {
						nameView.setText("姓名 :" + userName);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				loginView.setText("登入");
			}
		}
	}

	/**
	 * 获取图片路径 响应startActivityForResult
	 * */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
		// Requests 1 and 2 take the same path-lookup route. Request 1 also shows the picked image
		// in headView at once and uploads to UploadFace. Request 2 only decodes the image and
		// uploads to UploadPhoto.
		System.out.println("requestCode===" + requestCode);
		this.requestCode = requestCode;

		if (1 == requestCode && resultCode == RESULT_OK) {

			Uri selectedImage = imageReturnedIntent.getData();
			Log.i("uri", String.valueOf(selectedImage));
			if (selectedImage != null && !"".equals(selectedImage)) {
				getContentResolver();
				try {

					// Queries the MediaStore DATA column for the picked content Uri to get the
					// file path that PrefUtil.decodeBitmap expects.
					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					picturePath = cursor.getString(columnIndex);

					System.out.println("picturePath-----------" + picturePath);

					photoBitmap = PrefUtil.decodeBitmap(picturePath);

					headView.setImageBitmap(photoBitmap);
					cursor.close();

				} catch (Exception e) {

					// Any exception from the query or the decode lands here with the same toast.
					// The upload below still starts, using whatever picturePath and photoBitmap
					// hold at that moment.
					Toast.makeText(getApplicationContext(), "内存溢出",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}

				new MyPhotoUploadTask(MyActivity.this,
						"https://www.sample-shop.example/Account/UploadFace").execute();

			}
		} else if (2 == requestCode && resultCode == RESULT_OK) {

			Uri selectedImage = imageReturnedIntent.getData();
			Log.i("uri", String.valueOf(selectedImage));
			if (selectedImage != null && !"".equals(selectedImage)) {
				getContentResolver();
				try {

					String[] filePathColumn = { MediaStore.Images.Media.DATA };
					Cursor cursor = getContentResolver().query(selectedImage,
							filePathColumn, null, null, null);
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					picturePath = cursor.getString(columnIndex);

					System.out.println("picturePath-----------" + picturePath);

					photoBitmap = PrefUtil.decodeBitmap(picturePath);
					cursor.close();

				} catch (Exception e) {

					Toast.makeText(getApplicationContext(), "内存溢出",
							Toast.LENGTH_LONG).show();

					e.printStackTrace();
				}

				new MyPhotoUploadTask(MyActivity.this,
						"https://www.sample-shop.example/Account/UploadPhoto").execute();

			}
		} else {
			// Reached for any other request code or any non-OK result; for example, request 1 with
			// RESULT_CANCELED shows "未选中图片" (no image selected).
			Toast.makeText(getApplicationContext(), "未选中图片", Toast.LENGTH_LONG)
					.show();

		}

		// The superclass is called after the handling above, on every path.
		super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my);
		// The session is checked before initViews so the login label matches the real state.
		loggedIn = ApiClient.isSessionValid(getApplicationContext());

		initViews();

		String userInfo = PrefUtil.getString(this, "UserInfo");

		// 检查是否登陆
		if (!loggedIn) {
			// When logged out, displayOptions stays null and the head view keeps its layout image.
			Toast.makeText(MyActivity.this, "请登陆用户！", Toast.LENGTH_LONG).show();
		} else {
			// Builds display options with the same placeholder drawable for loading, failure and
			// an empty URI. Images are cached in memory and on disk, and EXIF orientation is
			// applied.
			String face;

			// 初始化显示图像的属性
			displayOptions = new DisplayImageOptions.Builder()
					.showImageOnLoading(
							getResources().getDrawable(R.drawable.bad_face_lib))
					.showImageOnFail(
							getResources().getDrawable(R.drawable.bad_face_lib))
					.showImageForEmptyUri(
							getResources().getDrawable(R.drawable.bad_face_lib))
					.cacheInMemory(true).cacheOnDisk(true)
					.considerExifParams(true).build();

			// 返回jason值，设置头像
			try {
				// If "UserInfo" was never stored or is not valid JSON, the JSONException is
				// printed and the name and avatar keep their layout defaults.
				JSONObject jsonUserInfo = new JSONObject(userInfo);
				face = jsonUserInfo.getString("Face");
				photoUrl = jsonUserInfo.getString("Photo");
				userName = jsonUserInfo.getString("Name");

				// 调用图像加载器
				if (null != face) {
					ImageLoader.getInstance().displayImage(face, headView,
							displayOptions, faceImageListener);
				}

				if (null != userName) {
					nameView.setText("姓名 :" + userName);

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
	}

}
