/*
 * Shows one lawyer's detail page. onCreate reads the lawyer id and a serialized Lawyer from the
 * intent and builds theme-dependent image options. It fills photo, name, sex and title from that
 * object at once, then posts a request for the full record, whose listeners receive this activity,
 * and finally sizes the banner logo to the screen width. The other package-private views and
 * phoneNumber are left for classes of this package to fill. clickService and clickToCall lead on
 * to the lawyer's services and a phone call.
 */
package com.norlaro.dgzp.legaladvice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import com.actionbarsherlock.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.norlaro.dgzp.ZhihuApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pkmmte.view.CircularImageView;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.LawyerListEntity;
import com.norlaro.dgzp.net.CookieJsonRequest;

import java.util.HashMap;

/**
 * 律师详情 主页
 */
public class LawyerDetailActivity extends BaseActivity {

    /**
     * Passed in by LawyerListActivity as the "lawyer" extra; initViews dereferences it, so this
     * screen needs that extra.
     */
    private LawyerListEntity.Lawyer lawyer;

    private ProgressBar progressBar;
    TextView nameView;
    TextView sexView;
    TextView bornView;
    TextView professionalTitleView;
    TextView introduceView;
    TextView mobileView;
    TextView phoneView;
    TextView emailView;
    TextView serviceContentView;
    private CircularImageView photoView;
    private ImageView logoView;


    /**
     * Process-wide Universal Image Loader singleton, which must be configured before displayImage
     * is used.
     */
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener imageLoadingListener = new ImageLoadingFadeListener();
    @SuppressWarnings("deprecation")
    private DisplayImageOptions displayOptions = null;

    /**
     * Stays null until another class of this package sets it; clickToCall checks for that.
     */
    String phoneNumber;

    private String lawyerId;

    /**
     * Posts form field id with the given value, which is the lawyer id from the intent despite the
     * parameter name; both listeners get this activity to act on the reply.
     */
    private void loadLawyer(String orgUid) {
        RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();

        String url = "https://www.app-server.example/m/Law/Lawyer";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", orgUid);

        CookieJsonRequest request = new CookieJsonRequest(Request.Method.POST,
                url, params, new LawyerDetailResponseListener(this),
                new LawyerDetailErrorListener(this));
        // 5 s timeout and no retries, so a single failure reaches LawyerDetailErrorListener
        // directly.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        queue.add(request);
        setLoadingState(true);
    }

    void setLoadingState(boolean state) {

    }

    /**
     * The dark_theme? preference, false when unset, picks the dark or light app style, whose
     * listItemDefaultImage is shown while loading; default_avatar covers failure and an empty URI,
     * with memory and disk caching and EXIF orientation applied.
     */
    @SuppressWarnings("deprecation")
    private void initDisplayOptions() {
        Resources.Theme theme = getTheme();
        TypedArray typedArray;
        SharedPreferences
                sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        if (sharedPreferences.getBoolean("dark_theme?", false)) {
            typedArray = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Dark, new int[]{
                    R.attr.listItemTextNorColor,
                    R.attr.listItemTextReadColor,
                    R.attr.listItemDefaultImage
            });
        } else {
            typedArray = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Light, new int[]{
                    R.attr.listItemTextNorColor,
                    R.attr.listItemTextReadColor,
                    R.attr.listItemDefaultImage
            });
        }

        // Index 2 is the third requested attribute, listItemDefaultImage, and 0 comes back if the
        // style lacks it; the array is recycled once the id is read, since it must not be used
        // after recycle().
        defaultImageRes = typedArray.getResourceId(2, 0);
        typedArray.recycle();

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(getResources().getDrawable(defaultImageRes))
                .showImageOnFail(getResources().getDrawable(R.drawable.default_avatar))
                .showImageForEmptyUri(getResources().getDrawable(R.drawable.default_avatar))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();

    }

    /**
     * Declared below its first use, which Java field order allows.
     */
    private int defaultImageRes;

    /**
     * Needs setContentView and initDisplayOptions to have run; photo, name, sex and xl come
     * straight from the intent's Lawyer, before any network reply.
     */
    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        nameView = (TextView) this.findViewById(R.id.name);
        sexView = (TextView) this.findViewById(R.id.sex);
        professionalTitleView = (TextView) this.findViewById(R.id.mtitle);
        bornView = (TextView) this.findViewById(R.id.born);
        emailView = (TextView) findViewById(R.id.email);
        introduceView = (TextView) findViewById(R.id.introduce);
        mobileView = (TextView) this.findViewById(R.id.mobile);
        phoneView = (TextView) findViewById(R.id.phone);
        serviceContentView = (TextView) findViewById(R.id.svccontent);
        photoView = (CircularImageView) this.findViewById(R.id.img);

        imageLoader.displayImage(lawyer.photo, photoView, displayOptions, imageLoadingListener);
        nameView.setText(lawyer.name);
        sexView.setText(lawyer.sex);
        professionalTitleView.setText(lawyer.xl);
    }


    /**
     * Sends this lawyer's id with categoryId "2"; LawyerServiceList forwards that category to the
     * goods detail page when a service is tapped.
     */
    public void clickService(View view) {
        Intent intent = new Intent(this, LawyerServiceList.class);
        intent.putExtra("categoryId","2");
        intent.putExtra("id", lawyerId);
        startActivity(intent);


    }

    /**
     * ACTION_CALL dials at once and needs the CALL_PHONE permission; without a number only a toast
     * is shown.
     */
    public void clickToCall(View view) {
        if (phoneNumber == null) {
             Toast.makeText(this, "没有电话号码！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);

        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lawyer_detail);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);

        TextView textView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        textView.setText("律师详情");


        Button button = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
        button.setOnClickListener(new LawyerDetailBackClickListener(this));

        // The same id is sent by loadLawyer and passed on by clickService.
        lawyerId = this.getIntent().getStringExtra("id");
        lawyer = (LawyerListEntity.Lawyer) this.getIntent().getSerializableExtra("lawyer");
        // Options before views, because initViews starts the photo load with displayOptions.
        initDisplayOptions();
        initViews();
        setLoadingState(false);
        loadLawyer(lawyerId);

        // Banner height is screen width times image height divided by image width; e.g. a 720x360
        // drawable on a 1080-pixel screen gets 540.
        logoView = (ImageView)this.findViewById(R.id.lawyerlogo);
        Bitmap photoBit = BitmapFactory.decodeResource(this.getResources(), R.drawable.lawyer_logo);
        int imgWidth = photoBit.getWidth();
        int imgHeight = photoBit.getHeight();

        DisplayMetrics display = this.getResources().getDisplayMetrics();
        int screenWidth = display.widthPixels;
        imgHeight = screenWidth*imgHeight/imgWidth;

        ViewGroup.LayoutParams layout = logoView.getLayoutParams();
        layout.height = imgHeight;
        logoView.setLayoutParams(layout);


    }

}
