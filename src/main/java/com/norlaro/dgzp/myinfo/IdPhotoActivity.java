/*
 * Lets the user pick two ID photos, one of the card and one held in hand. onCreate builds image
 * display options from the chosen theme, wires a single IdPhotoClickListener to the back, update
 * and both image views, then starts an IdPhotoLoadTask on the shared BaseAsyncTask thread pool.
 * onActivityResult turns a picked image's content Uri into a file path, decodes it and keeps
 * bitmap and path in package-visible fields.
 */
package com.norlaro.dgzp.myinfo;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

public class IdPhotoActivity extends Activity {


    /**
     * The image loader is the library singleton; displayOptions stays null until
     * initDisplayOptions runs in onCreate, and both photo paths stay null until a pick succeeds.
     */
    public IdPhotoActivity()
    {

        imageLoader = ImageLoader.getInstance();
        imageLoadingListener = new IdPhotoFadeInListener();
        displayOptions = null;
        frontPicturePath = null;
        inHandPicturePath = null;
    }

    private ImageView backButton;

    Bitmap frontBitmap;
     ImageView idCardFrontView;
     ImageView idCardInHandView;
    Bitmap inHandBitmap;
    ImageLoader imageLoader;
    ImageLoadingListener imageLoadingListener;
    /**
     * Path of the most recent pick of either kind; frontPicturePath and inHandPicturePath keep
     * each one separately.
     */
    String picturePath;
    private TextView updateButton;
    private int defaultImageRes;
    DisplayImageOptions displayOptions;
    String frontPicturePath;
    String inHandPicturePath;


    /**
     * Must run after setContentView, as it looks the views up in that layout.
     */
    private void initViews()
    {
        updateButton = (TextView)findViewById(R.id.update);
        backButton = (ImageView)findViewById(R.id.Login_back);
        idCardFrontView = (ImageView)findViewById(R.id.id_card);
        idCardInHandView = (ImageView)findViewById(R.id.id_card_inhand);
        IdPhotoClickListener idphotoclicklistener = new IdPhotoClickListener(this);
        backButton.setOnClickListener(idphotoclicklistener);
        updateButton.setOnClickListener(idphotoclicklistener);
        idCardFrontView.setOnClickListener(idphotoclicklistener);
        idCardInHandView.setOnClickListener(idphotoclicklistener);
    }

    private void initDisplayOptions()
    {
        android.content.res.Resources.Theme theme;
        TypedArray typedarray;
        theme = getTheme();
        // The "dark_theme?" default preference, false when unset, chooses the style; both branches
        // request the same three attributes in the same order.
        if(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("dark_theme?", false))
        {
            typedarray = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Dark, new int[] {
                R.attr.listItemTextNorColor, R.attr.listItemTextReadColor, R.attr.listItemDefaultImage
            });
        } else
        {
            typedarray= theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Light, new int[] {
                R.attr.listItemTextNorColor, R.attr.listItemTextReadColor, R.attr.listItemDefaultImage
            });
        }
        // Index 2 is listItemDefaultImage
        defaultImageRes = typedarray.getResourceId(2, 0);
        // The array must not be read after recycling, so the id is taken first.
        typedarray.recycle();
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // One default drawable stands in while loading, on failure and for an empty URI; images
        // are cached in memory and on disk, and EXIF data is taken into account.
        displayOptions = builder.showImageOnLoading(getResources().getDrawable(defaultImageRes)).showImageOnFail(getResources().getDrawable(defaultImageRes)).showImageForEmptyUri(getResources().getDrawable(defaultImageRes)).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent)
    {
        System.out.println((new StringBuilder()).append("requestCode===").append(requestCode).toString());
        // Request 1 picks the ID card photo, request 2 the photo holding the ID card
        if(1 == requestCode && resultCode == RESULT_OK)
        {
            Uri uri = intent.getData();
            Log.i("uri", String.valueOf(uri));
            // Only a non-null Uri is handled; a null one leaves the photo unchanged without a
            // message.
            if(uri != null && !"".equals(uri))
            {
                getContentResolver();
                try
                {
                    String as[] = new String[1];
                    as[0] = "_data";
                    // Queries the "_data" column of the picked item for its file path; a null
                    // cursor throws inside the try and ends in the toast below.
                    Cursor cursor = getContentResolver().query(uri, as, null, null, null);
                    cursor.moveToFirst();
                    picturePath = cursor.getString(cursor.getColumnIndex(as[0]));
                    System.out.println((new StringBuilder()).append("picturePath-----------").append(picturePath).toString());
                    // The path is stored only after decoding returns, so a failed decode leaves
                    // the previous path in place.
                    frontBitmap = PrefUtil.decodeBitmap(picturePath);
                    frontPicturePath = picturePath;
                    idCardFrontView.setImageBitmap(frontBitmap);
                    cursor.close();
                }
                catch(Exception exception)
                {
                    // Any exception in the steps above ends here with a fixed toast and a stack
                    // trace.
                    Toast.makeText(getApplicationContext(), "\u5185\u5B58\u6EA2\u51FA", Toast.LENGTH_LONG).show();
                    exception.printStackTrace();
                }
            }
        } else
        if(2 == requestCode && resultCode == RESULT_OK)
        {
            Uri uri1 = intent.getData();
            Log.i("uri", String.valueOf(uri1));
            if(uri1 != null && !"".equals(uri1))
            {
                getContentResolver();
                try
                {
                    String as1[] = new String[1];
                    as1[0] = "_data";
                    Cursor cursor2 = getContentResolver().query(uri1, as1, null, null, null);
                    cursor2.moveToFirst();
                    picturePath = cursor2.getString(cursor2.getColumnIndex(as1[0]));
                    System.out.println((new StringBuilder()).append("picturePath-----------").append(picturePath).toString());
                    inHandBitmap = PrefUtil.decodeBitmap(picturePath);
                    inHandPicturePath = picturePath;
                    idCardInHandView.setImageBitmap(inHandBitmap);
                    cursor2.close();
                }
                catch(Exception exception1)
                {
                    Toast.makeText(getApplicationContext(), "\u5185\u5B58\u6EA2\u51FA", Toast.LENGTH_LONG).show();
                    exception1.printStackTrace();
                }
            }
        } else
        {
            // Reached for any other request code or any result other than RESULT_OK, such as a
            // cancelled pick.
            Toast.makeText(getApplicationContext(), "\u672A\u9009\u4E2D\u56FE\u7247", Toast.LENGTH_LONG).show();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_id_photo);
        // Display options are built before the views and the load task, so later readers of
        // displayOptions find it set.
        initDisplayOptions();
        initViews();
        (new IdPhotoLoadTask(this)).executeOnExecutor(com.norlaro.dgzp.loader.BaseAsyncTask.threadPoolExecutor, new String[0]);
    }
}
