/*
 * Shows a photo from a URL passed in the intent and lets the user swap it for an image picked on
 * the device. initImageOptions reads the dark theme preference and takes the theme's default list
 * image as the placeholder for loading, failure and empty URLs. bindViews routes the back, update
 * and image clicks to one PhotoClickListener. When a pick returns with request code 1,
 * onActivityResult resolves the content Uri to a file path through MediaStore, decodes it with
 * PrefUtil and shows it. The path is kept in selectedPath for other code to use.
 */
package com.norlaro.dgzp.myinfo;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.util.PrefUtil;

public class PersonPhotoActivity extends Activity  {
	String picturePath;
	Bitmap photo;
	
	private ImageView idCardView;
	private TextView updateButton;
	private ImageView backButton;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private ImageLoadingListener loadingListener = new FadeInImageLoadingListener();
	private int placeholderRes;
	private DisplayImageOptions displayOptions = null;
	/**
	 * Stays null until a picture is picked successfully; it then holds the same path as
	 * picturePath.
	 */
	String selectedPath = null;
	private String photoUrl;
	private void initImageOptions(){
		Resources.Theme theme = getTheme();
		TypedArray typedArray;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		// The preference key includes the question mark; it defaults to the light theme when the
		// key is absent.
		boolean isDark = sp.getBoolean("dark_theme?", false);
		if (isDark) {
			typedArray = theme.obtainStyledAttributes(
					R.style.Theme_Daily_AppTheme_Dark, new int[] {
							R.attr.listItemTextNorColor,
							R.attr.listItemTextReadColor,
							R.attr.listItemDefaultImage });
		} else {
			typedArray = theme.obtainStyledAttributes(
					R.style.Theme_Daily_AppTheme_Light, new int[] {
							R.attr.listItemTextNorColor,
							R.attr.listItemTextReadColor,
							R.attr.listItemDefaultImage });
		}
		
		// Index 2 is the third requested attribute, listItemDefaultImage; 0 is the fallback when
		// the theme does not define it.
		placeholderRes = typedArray.getResourceId(2, 0);
		// The TypedArray must be recycled after the resource id is read and before it goes out of
		// use.
		typedArray.recycle();
		
		// One placeholder drawable covers loading, failure and an empty URI; images are cached in
		// memory and on disk and rotated by their EXIF data.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(getResources().getDrawable(placeholderRes))
				.showImageOnFail(getResources().getDrawable(placeholderRes))
				.showImageForEmptyUri(getResources().getDrawable(placeholderRes))
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.build();	
	}
	private void bindViews(){
		updateButton = (TextView)findViewById(R.id.update);
		backButton = (ImageView)findViewById(R.id.Login_back);
		idCardView = (ImageView)findViewById(R.id.id_card);
		
		PhotoClickListener listener = new PhotoClickListener(this);
		backButton.setOnClickListener(listener);
		updateButton.setOnClickListener(listener);
		idCardView.setOnClickListener(listener);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_person_photo);
		Bundle bun = this.getIntent().getExtras();
		// The caller must supply an extras bundle; only the "photoUrl" entry is read.
		photoUrl = bun.getString("photoUrl");
		initImageOptions();
		bindViews();
		// A missing URL falls back to a fixed default image on the service.
		if(photoUrl==null)
			photoUrl = "http://www.service.example/Images/IDCard.jpg";
		// The options must already be built, which is why initImageOptions runs before this call.
		imageLoader.displayImage(photoUrl, idCardView, displayOptions, loadingListener);
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		System.out.println("requestCode==="+requestCode); 
		// Any other request code, or a cancelled pick, falls through to the "no image selected"
		// toast.
		if (1 == requestCode && resultCode == RESULT_OK) {

			Uri uri = data.getData();

			Log.i("uri", String.valueOf(uri));

			if (uri != null && !"".equals(uri)){
				ContentResolver resolver = getContentResolver();

				try {

					// Asks only for the DATA column, which gives the file path of the picked
					// image.
					String[] proj = { MediaStore.Images.Media.DATA };

					Cursor cursor = getContentResolver().query(uri, proj,

					null, null, null);

					cursor.moveToFirst();

					picturePath = cursor.getString(cursor
							.getColumnIndex(proj[0]));

					System.out.println("picturePath-----------" + picturePath);

					// Any exception here, including a failed query or decode, is reported with one
					// fixed toast.
					photo = PrefUtil.decodeBitmap(picturePath);
					selectedPath = picturePath;
					idCardView.setImageBitmap(photo);							
					// The cursor is closed only when every earlier step succeeds.
					cursor.close();

				} catch (Exception e) {

					Toast.makeText(getApplicationContext(), "内存溢出", Toast.LENGTH_LONG).show();
					e.printStackTrace();

				}
			}
		} else {
			Toast.makeText(getApplicationContext(), "未选中图片", Toast.LENGTH_LONG).show();
		}

		// The base class is still called so other result handling runs.
		super.onActivityResult(requestCode, resultCode, data);	
	}
}
