/*
 * Shows one adviser's detail screen. onCreate reads the adviser id and a serialized Lawyer from
 * the launching Intent, builds theme-dependent image options, and fills name, sex, title and
 * avatar from that Lawyer at once. It then posts a detail request whose response and error
 * listeners receive this activity. It also scales a logo image to the full screen width, and its
 * buttons open the adviser's service list or dial a phone number. initImageOptions must run before
 * bindViews because the avatar load reads displayOptions.
 */
package com.norlaro.dgzp.businessconsulting;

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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pkmmte.view.CircularImageView;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.LawyerListEntity;
import com.norlaro.dgzp.net.CookieJsonRequest;
import com.norlaro.dgzp.util.StringUtils;

import java.util.HashMap;

/**
 * 顾问详情
 */
public class ConsultDetailActivity extends BaseActivity {

    TextView nameView;
    TextView sexView;
    TextView bornView;
    TextView titleView;
    TextView emailView;
    TextView mobileView;
    TextView phoneView;
    TextView serviceContentView;
    TextView introduceView;
    private CircularImageView avatarView;
    private ProgressBar progressBar;
    private String consultId;
    /**
     * Arrives as the "consult" extra and must be present, because bindViews reads its fields
     * without a null check.
     */
    private LawyerListEntity.Lawyer lawyer;
    private ImageView logoView;
    private int defaultImageRes;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ImageLoadingListener imageLoadingListener = new FadeInImageListener();
    private DisplayImageOptions displayOptions = null;
    /**
     * Posts the adviser id as the "id" form parameter through CookieJsonRequest, and both
     * listeners get this activity so they can update it. The retry policy allows 5000 ms and zero
     * retries, so a single timeout goes straight to DetailErrorListener.
     */
    private void loadDetail(final String consultId) {

        RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
        String url = "https://www.service-host.example/m/Consultancy/Adviser";
        HashMap<String, String> mapParam = new HashMap<String, String>();
        mapParam.put("id", consultId);
        CookieJsonRequest jsonRequest = new CookieJsonRequest(Request.Method.POST, url, mapParam,
                new DetailResponseListener(this), new DetailErrorListener(this));
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(jsonRequest);
        this.setLoading(true);
    }

    void setLoading(boolean isLoading) {
    }

    /**
     * Picks the dark or light app theme from the "dark_theme?" preference and reads its third
     * attribute, listItemDefaultImage, to use as the placeholder while an avatar loads. Failures
     * and empty URLs show default_avatar instead. The TypedArray is recycled right after the id is
     * read, as obtainStyledAttributes requires.
     */
    private void initImageOptions() {
        Resources.Theme theme = getTheme();
        TypedArray a = null;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean("dark_theme?", false)) {
            a = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Dark, new int[]{R.attr.listItemTextNorColor, R.attr.listItemTextReadColor, R.attr.listItemDefaultImage});
        } else {
            a = theme.obtainStyledAttributes(R.style.Theme_Daily_AppTheme_Light, new int[]{R.attr.listItemTextNorColor, R.attr.listItemTextReadColor, R.attr.listItemDefaultImage});
        }
        defaultImageRes = a.getResourceId(2, 0);
        a.recycle();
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
     * Looks up the detail views and fills only the fields the passed-in Lawyer already has, so a
     * blank name, sex or xl leaves the layout's own text in place. The avatar goes through the
     * shared ImageLoader with displayOptions, so initImageOptions has to run first.
     */
    private void bindViews() {

        progressBar = (ProgressBar) findViewById(R.id.progress);
        nameView = (TextView)findViewById(R.id.name);
        sexView = (TextView)findViewById(R.id.sex);
        titleView = (TextView)findViewById(R.id.mtitle);
        bornView = (TextView)findViewById(R.id.born);
        emailView = (TextView)findViewById(R.id.email);
        introduceView = (TextView)findViewById(R.id.introduce);
        mobileView = (TextView)findViewById(R.id.mobile);
        phoneView = (TextView)findViewById(R.id.phone);
        serviceContentView = (TextView)findViewById(R.id.svccontent);
        avatarView = (CircularImageView)findViewById(R.id.img);
        this.imageLoader.displayImage(lawyer.photo, avatarView, displayOptions, imageLoadingListener);

        if (!StringUtils.isBlank(lawyer.name)) {
            nameView.setText(lawyer.name);
        }
        if (!StringUtils.isBlank(lawyer.sex)) {
            sexView.setText(lawyer.sex);
        }
        if (!StringUtils.isBlank(lawyer.xl)) {
            titleView.setText(lawyer.xl);
        }
    }
    /**
     * Opens ConsultServiceList for this adviser, and categoryId "3" is passed on by that screen to
     * the goods detail screen it opens.
     */
    public void clickService(View view) {
        Intent intent = new Intent(this, ConsultServiceList.class);
        intent.putExtra("categoryId", "3");
        intent.putExtra("id",  consultId);
        startActivity(intent);
    }
    String phone;
    /**
     * Shows a toast while phone is null. Otherwise it dials at once with ACTION_CALL, which needs
     * the CALL_PHONE permission.
     */
    public void clickToCall(View view) {
        if (phone == null) {
            Toast.makeText(this, "没有电话号码！", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consult_detail);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(R.layout.actionbar);
        TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        title.setText("顾问详情");
        Button backButton = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
        backButton.setOnClickListener(new DetailCloseListener(this));

        // Both extras are put there by ConsultListActivity.onItemClick: the adviser id and the
        // Lawyer object.
        consultId = getIntent().getStringExtra("id");
        lawyer = (LawyerListEntity.Lawyer)getIntent().getSerializableExtra("consult");
        initImageOptions();
        bindViews();
        setLoading(false);
        loadDetail(consultId);
        logoView = (ImageView)findViewById(R.id.consultlogo);
        // Keeps the image's aspect ratio at full screen width: a 600×200 bitmap on a 1080-pixel
        // screen gives 200*1080/600 = 360. Multiplying before dividing keeps the integer result
        // exact.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.business_consulter);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int displayWidth = dm.widthPixels;
        int heightNew = height * displayWidth / width;
        ViewGroup.LayoutParams lp = logoView.getLayoutParams();
        lp.height = heightNew;
        logoView.setLayoutParams(lp);
    }

}
