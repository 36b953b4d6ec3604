/*
 * Lists the services a lawyer offers. onCreate reads the lawyer id and categoryId, wires the list
 * and a full-window empty view, and shows the progress bar. It then starts two loads of the same
 * service URL, a task on BaseAsyncTask's shared pool and a Volley JsonObjectRequest, each given
 * this activity. Tapping a row opens the goods detail page for that service with the stored
 * categoryId. Image options, built last, use the theme's default image for every placeholder.
 */
package com.norlaro.dgzp.legaladvice;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import com.actionbarsherlock.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.LawyerServiceEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.training.SchoolGoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师提供服务列表
 */
public class LawyerServiceList extends BaseActivity implements AdapterView.OnItemClickListener {

    ListView listView;
    private ProgressBar progressBar;
    private View emptyView;
    /**
     * Built during field initialization with this activity, before onCreate runs.
     */
    LawyerServiceAdapter adapter = new LawyerServiceAdapter(this);
    String lawyerId = null;

    /**
     * onItemClick reads rows from here by position, so the order must match the adapter's.
     */
    List<LawyerServiceEntity.Service> services = new ArrayList<LawyerServiceEntity.Service>();
    LawyerServiceEntity serviceEntity = null;
    RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();

    ImageLoader imageLoader = ImageLoader.getInstance();
    LawyerServiceViewHolder holder;
    ImageLoadingListener imageLoadingListener = new FadeInImageListener();
    @SuppressWarnings("deprecation")
    DisplayImageOptions displayOptions = null;

    Handler handler = new LawyerServiceListHandler(this);

    private String categoryId;

    /**
     * Here the empty view follows the list, both shown or both hidden, while the progress bar does
     * the opposite.
     */
    final void setContentVisible(boolean isVisible) {
        listView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * As on the detail screen, the dark_theme? preference picks the dark or light style;
     * listItemDefaultImage at index 2 serves for loading, failure and empty URI alike, cached in
     * memory and on disk.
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

        defaultImageRes = typedArray.getResourceId(2,0);
        typedArray.recycle();

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(getResources().getDrawable(defaultImageRes))
                .showImageOnFail(getResources().getDrawable(defaultImageRes))
                .showImageForEmptyUri(getResources().getDrawable(defaultImageRes))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }
    private int defaultImageRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_list);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);

        TextView textView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        textView.setText("服务");

        Button button = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
        button.setOnClickListener(new LawyerServiceBackClickListener(this));

        // id arrives from LawyerDetailActivity.clickService together with categoryId "2".
        lawyerId = this.getIntent().getStringExtra("id");
        categoryId = this.getIntent().getStringExtra("categoryId");
        // Without a categoryId extra, the goods detail screen receives "0".
        if(categoryId == null){
            categoryId = "0";
        }
        progressBar = (ProgressBar) findViewById(R.id.progress);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        addContentView(emptyView, new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        listView.setEmptyView(emptyView);

        setContentVisible(false);

        // The task gets the full URL as its single parameter, with the lawyer id appended as is.
        new LawyerServiceLoadTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor,
                "http://www.app-server.example/m/Law/SvcOfLawyer?id=" + lawyerId);

        // With a null body JsonObjectRequest issues a GET and keeps Volley's default retry policy,
        // since none is set here.
        JsonObjectRequest request = new JsonObjectRequest
                ("http://www.app-server.example/m/Law/SvcOfLawyer?id=" + lawyerId, null,
                new LawyerServiceSuccessListener(this),
                new LawyerServiceErrorListener(this));
        requestQueue.add(request);

        // Runs after both loads start; Volley delivers its response on the main thread, which
        // onCreate still holds, so displayOptions exists before that response is handled.
        initDisplayOptions();


    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String goodsId = services.get(position).id;
        Intent intent = new Intent(this, SchoolGoodsDetailActivity.class);
        intent.putExtra("id", goodsId);
        intent.putExtra("categoryId", categoryId);
        startActivity(intent);
    }

}
