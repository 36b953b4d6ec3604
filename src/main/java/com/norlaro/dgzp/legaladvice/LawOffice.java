/*
 * Shows a law office's home page. onCreate sets up a custom action bar with a back button, binds
 * the detail views and sizes the banner logo to the screen width. It then fires two Volley
 * requests, an office-list query and a category query, each given listeners that hold this
 * activity. The entry buttons for lawyers, goods, discussion, articles and the map each open
 * another activity, passing officeDetail.UID as orgUid when officeDetail is set, and show a toast
 * otherwise.
 */
package com.norlaro.dgzp.legaladvice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import com.actionbarsherlock.app.ActionBar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BaiduMapView;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.LawOfficeEntity;
import com.norlaro.dgzp.net.StringPostRequest;
import com.norlaro.dgzp.training.SchoolGoodsListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 法律事务所主页
 */
public class LawOffice extends BaseActivity {

    String officeId;

    private ScrollView scrollView;
    private ProgressBar progressBar;
    private TextView titleView;
    /**
     * Package-private, unlike the other views, so other classes of this package that hold this
     * activity can fill them.
     */
    TextView officeNameView, addressView, contactView, phoneView, trafficView;
    private ImageView logoView;

    private String detailUrl = "http://www.app-server.example/m/Org/Details?id=";

    List<HashMap<String, Object>> categoryList = new ArrayList<HashMap<String, Object>>();
    LawOfficeEntity officeEntity;
    LawOfficeEntity.LawOfficeDetailEntity officeDetail;

    String mapKey, city;

    /**
     * Built with this activity, so messages posted to it can act on this instance.
     */
    Handler handler = new LawOfficeHandler(this);

    /**
     * Queues a POST for the office list, with the keyword appended to the query string as given;
     * the response and the error go to listeners that hold this activity. It shows the progress
     * bar, so it must run after initViews has bound progressBar.
     */
    private void loadOffices(String keyword) {
        RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
        String url = "http://www.app-server.example/m/Org/List?classify=3&orderway=1&keywords="
                + keyword + "&districtCode=4419";
        StringPostRequest request = new StringPostRequest(Request.Method.POST,
                url, new LawOfficeDetailListener(this), new LawOfficeErrorListener(this));
        // 5 s timeout, zero retries, backoff multiplier 1: a slow or failed request goes straight
        // to the error listener, once.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        queue.add(request);
        setProgressVisible(true);
    }

    void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    private void setLoadingState(boolean state) {
    }

    /**
     * Binds views from activity_law_office, so setContentView must run first; an id absent from
     * that layout leaves its field null.
     */
    private void initViews() {
        logoView = (ImageView)this.findViewById(R.id.lawlogo);
        scrollView = (ScrollView) this.findViewById(R.id.MyMoreScroll);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        titleView = (TextView) this.findViewById(R.id.title);
        officeNameView = (TextView) this.findViewById(R.id.office_name);
        addressView = (TextView) this.findViewById(R.id.address);
        contactView = (TextView) this.findViewById(R.id.contact);
        phoneView = (TextView) this.findViewById(R.id.phone);
        trafficView = (TextView) this.findViewById(R.id.trafic);

        //适配logo宽和高
        Bitmap photoBit = BitmapFactory.decodeResource(this.getResources(), R.drawable.lawoffice);
        // The drawable is decoded only to read its width and height for the aspect ratio.
        int imgWidth = photoBit.getWidth();
        int imgHeight = photoBit.getHeight();

        DisplayMetrics display = this.getResources().getDisplayMetrics();
        int screenWidth = display.widthPixels;
        // Keeps the image ratio at full screen width, with integer division truncating; e.g. a
        // 600x250 image on a 1080-pixel-wide screen gives 1080*250/600 = 450.
        imgHeight = screenWidth*imgHeight/imgWidth;

        ViewGroup.LayoutParams layout = logoView.getLayoutParams();
        layout.height = imgHeight;
        logoView.setLayoutParams(layout);
    }

    private void loadCategories() {
        RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
        String url = "http://www.app-server.example/m/Law/Categories";

        StringPostRequest request = new StringPostRequest(Request.Method.GET,
                url, new LawOfficeCategoriesListener(this),
                new LawOfficeLogErrorListener(this));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        queue.add(request);
    }

    public void checkLawyersOnClick(View view) {
        // With officeDetail null a toast is shown, but with officeDetail set and UID null nothing
        // happens at all.
        if (officeDetail != null) {
            if (officeDetail.UID != null) {
                Intent intent = new Intent(this, LawyerListActivity.class);
                intent.putExtra("orgUid", officeDetail.UID);
                startActivity(intent);
            }
        } else {
            Toast.makeText(this, "暂未有律师资料，请管理员录入律师资料", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the goods list for category "2" of this office, with the same null handling as
     * checkLawyersOnClick.
     */
    public void goodsOnClick(View view) {
        if (officeDetail != null) {
            if (officeDetail.UID != null) {
                Intent intent = new Intent(this, SchoolGoodsListActivity.class);
                intent.putExtra("categoryId", "2");
                intent.putExtra("orgUid", officeDetail.UID);
                startActivity(intent);
            }
        } else {
            Toast.makeText(this, "暂未法律商品，请发布商品", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Unlike the two handlers above, UID is not checked here or in lawInfoOnClick, so a null UID
     * is passed on as orgUid.
     */
    public void lawDiscussOnClick(View view) {
        if(officeDetail != null) {
            Intent intent = new Intent(this, LawDiscussList.class);
            intent.putExtra("orgUid", officeDetail.UID);
            startActivity(intent);
        }else{
            Toast.makeText(this, "暂未有资料", Toast.LENGTH_SHORT).show();
        }
    }
public void lawInfoOnClick(View view){
    if(officeDetail != null) {
        Intent intent = new Intent(this, LawArticleList.class);
        intent.putExtra("orgUid",officeDetail.UID);
        startActivity(intent);
    }
    else{
        Toast.makeText(this, "暂未有资料", Toast.LENGTH_SHORT).show();
    }
}

    /**
     * Always opens the map screen, even before anything has loaded; city and mapKey go into the
     * bundle as they are and are null until assigned.
     */
    public void mapOnClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this,BaiduMapView.class);
        Bundle bundle = new Bundle();
        bundle.putString("city",this.city);
        bundle.putString("key",this.mapKey);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_law_office);
        // The custom action-bar layout replaces the default title; its title and back views are
        // then looked up through getCustomView().
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);

        TextView textView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        textView.setText("法律咨询");

        Button button = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
        button.setOnClickListener(new LawOfficeBackClickListener(this));

        // Null if the starting intent has no ID extra.
        officeId = this.getIntent().getStringExtra("ID");

        initViews();
        setLoadingState(false);
        // The first query passes an empty keyword; the category request runs independently with
        // its own error listener.
        loadOffices("");
        loadCategories();
    }

}
