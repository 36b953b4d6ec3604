/*
 * Lets a signed-in user write a message in one of three categories and optionally attach a
 * picture. onCreate reads the DiscussModListEntity passed under "discussmod" and labels three
 * radio buttons with its first three category names. It wires the action-bar back and submit
 * buttons and the add and delete image buttons to listener classes that each receive this
 * activity. It then fills the avatar and nickname from the stored user JSON. When a picker
 * returns, onActivityResult turns the content URI into a file path and a decoded bitmap, and keeps
 * both in package-visible fields.
 */
package com.norlaro.dgzp.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore.Images.Media;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.ActionBar;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.entity.DiscussModListEntity;
import com.norlaro.dgzp.util.ApiClient;
import com.norlaro.dgzp.util.PrefUtil;
import com.norlaro.dgzp.util.SegmentedGroup;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDiscussActivity extends BaseActivity {
	/**
	 * Set once in onCreate and not checked again anywhere in this class.
	 */
	private boolean sessionValid = false;
	String picturePath;
	private String nickName = null;
	EditText contentEdit;
	SegmentedGroup segmentedGroup;
	DiscussModListEntity discussMod;
	Bitmap bitmap;
	ImageView contentImage = null;
	ImageView deleteImageView;
	private DisplayImageOptions displayOptions = null;
	/**
	 * Static, so every instance of this activity shares one listener object.
	 */
	private static ImageLoadingListener avatarLoadingListener = new ImageFadeInListener();
	private NetworkImageView faceImage;
	private TextView nicknameView;
	RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
	Handler handler = new AddDiscussHandler(this);
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("requestCode==="+requestCode);
		// Request code 1 decodes the stream straight from the content URI. Code 2 decodes through
		// PrefUtil.decodeBitmap using the file path, then shows the preview and the delete button.
		// Any other code, or any result other than RESULT_OK, goes to the final toast.
		if (1 == requestCode && resultCode == RESULT_OK) {
			Uri uri = data.getData();
			Log.i("uri", String.valueOf(uri));
			if (uri != null && !"".equals(uri)) {
				ContentResolver cr = this.getContentResolver();
				try {
					String[] filePathColumn = { Media.DATA };
					// Queries the MediaStore DATA column to turn the content URI into a
					// file-system path. A null cursor or an empty result throws inside the try and
					// ends in the catch.
					Cursor cursor = this.getContentResolver().query(uri, filePathColumn, null, null, null);
					cursor.moveToFirst();
					picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
					System.out.println("picturePath-----------"+picturePath);

					// Decodes at full size with no sampling, and this branch leaves contentImage
					// unchanged.
					bitmap = BitmapFactory.decodeStream(cr.openInputStream(uri));
					cursor.close();
				} catch (Exception e) {
					// Any exception in this block, from the cursor lookup to the decode, shows
					// this same message.
					Toast.makeText(getApplicationContext(), "内存溢出", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		}else if(2 == requestCode && resultCode == RESULT_OK){
			Uri uri = data.getData();
			Log.i("uri", String.valueOf(uri));
			if (uri != null && !"".equals(uri)) {
				ContentResolver cr = this.getContentResolver();
				try {
					String[] filePathColumn = { Media.DATA };
					Cursor cursor = this.getContentResolver().query(uri, filePathColumn, null, null, null);
					cursor.moveToFirst();
					picturePath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
					System.out.println("picturePath-----------"+picturePath);

					// decodeBitmap takes the file path, not the URI, so picturePath must be
					// resolved on the line above first.
					bitmap = PrefUtil.decodeBitmap(picturePath);

					cursor.close();
					contentImage.setImageBitmap(bitmap);
					deleteImageView.setVisibility(View.VISIBLE);
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), "内存溢出", Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		} else {
			// Also reached when the pick is cancelled, in which case data may be null; this branch
			// does not read it.
			Toast.makeText(getApplicationContext(), "未选中图片", Toast.LENGTH_LONG).show();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_discuss);
		// The caller must supply this extra. The three setText calls below need at least three
		// entries in cates, otherwise get throws IndexOutOfBoundsException.
		discussMod = (DiscussModListEntity) getIntent().getSerializableExtra("discussmod");
		sessionValid = ApiClient.isSessionValid(getApplicationContext());
		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setCustomView(R.layout.actionbar_text);

		TextView textView = (TextView) actionBar.getCustomView().findViewById(R.id.title);
		textView.setText("留言");
		Button btnBack = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
		btnBack.setOnClickListener(new AddDiscussBackClickListener(this));
		
		TextView btnAdd = (TextView) actionBar.getCustomView().findViewById(R.id.add_button);
		btnAdd.setVisibility(View.VISIBLE);
		btnAdd.setOnClickListener(new AddDiscussSubmitClickListener(this));
		
		deleteImageView = (ImageView) findViewById(R.id.delete_img);
		deleteImageView.setOnClickListener(new AddDiscussClearClickListener(this));
		ImageView addImageView = (ImageView) findViewById(R.id.add_img);
		addImageView.setVisibility(View.VISIBLE);
		addImageView.setOnClickListener(new AddImageClickListener(this));
		
		contentImage = (ImageView) findViewById(R.id.content_img);
		faceImage = (NetworkImageView) findViewById(R.id.face);
		nicknameView = (TextView) findViewById(R.id.nickname);
		contentEdit = (EditText) findViewById(R.id.content);
		segmentedGroup = (SegmentedGroup) findViewById(R.id.segmented2);
		RadioButton rb21 = (RadioButton) findViewById(R.id.button21);
		RadioButton rb22 = (RadioButton) findViewById(R.id.button22);
		RadioButton rb23 = (RadioButton) findViewById(R.id.button23);
		rb21.setText(discussMod.cates.get(0).Name);
		rb22.setText(discussMod.cates.get(1).Name);
		rb23.setText(discussMod.cates.get(2).Name);
		
		// When the stored value is empty, only a login toast appears and the avatar and nickname
		// stay unset.
		String userInfo = PrefUtil.getString(this, "UserInfo");
		if(userInfo.equals("")){
			Toast.makeText(this, "请登陆用户！", Toast.LENGTH_LONG).show();
		}else{
			// One placeholder drawable covers the loading, failure and empty-URL cases, and
			// avatars are cached both in memory and on disk.
			displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(getResources().getDrawable(R.drawable.bad_face_lib))
			.showImageOnFail(getResources().getDrawable(R.drawable.bad_face_lib))
			.showImageForEmptyUri(getResources().getDrawable(R.drawable.bad_face_lib))
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
			
			try {
				JSONObject jsonObject = new JSONObject(userInfo);
				// getString throws JSONException when Face or NickName is missing, so an
				// incomplete record skips both the avatar and the nickname.
				String faceUrl = jsonObject.getString("Face");
				nickName = jsonObject.getString("NickName");
				ImageLoader.getInstance().displayImage(faceUrl, faceImage, displayOptions, avatarLoadingListener);
				if(nickName!=null){
					nicknameView.setText(nickName);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
