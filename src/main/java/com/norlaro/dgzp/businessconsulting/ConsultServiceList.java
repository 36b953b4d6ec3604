/*
 * Lists the services offered by one adviser and opens a goods detail screen for the tapped one.
 * onCreate reads the adviser id and an optional categoryId, which falls back to "0", and sets up
 * the list and empty view. It then fetches SvcOfAdviser for that adviser two ways: through
 * ConsultServiceLoadTask on BaseAsyncTask's thread pool and as a Volley JsonObjectRequest. Both
 * routes report back through listeners built with this activity, and ConsultServiceHandler is kept
 * in handler.
 */
package com.norlaro.dgzp.businessconsulting;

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
 * 查看某个顾问提供的服务列表
 */
public class ConsultServiceList extends BaseActivity
        implements AdapterView.OnItemClickListener {

    ListView listView;
    ServiceViewHolder viewHolder;
    private ProgressBar progressBar;
    private View emptyView;
    ConsultServiceAdapter adapter = new ConsultServiceAdapter(this);

    String adviserId = null;

    /**
     * onItemClick indexes these rows by position, and each entry's id becomes the "id" extra for
     * the detail screen.
     */
    List<LawyerServiceEntity.Service> services = new ArrayList<>();
    LawyerServiceEntity service = null;



    /**
     * Unlike the other screens' versions, this one toggles the empty view together with the list
     * instead of always hiding it. Being final, subclasses cannot replace it.
     */
    final void setLoading(boolean isLoading) {
        listView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    /**
     * Passed unchanged to SchoolGoodsDetailActivity. ConsultDetailActivity sends "3", and "0" is
     * used when the extra is missing.
     */
    private String categoryId;

    private int themeImageRes;
    RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();


    ImageLoader imageLoader = ImageLoader.getInstance();

    ImageLoadingListener imageLoadingListener = new ImageFadeInListener();

    DisplayImageOptions displayOptions = null;

    Handler handler = new ConsultServiceHandler(this);


    /**
     * Uses the same theme lookup as the detail screen, but the theme's default image serves for
     * loading, failure and empty URIs alike. It runs at the end of onCreate, after both fetches
     * have started, so displayOptions stays null until then.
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
        themeImageRes = a.getResourceId(2, 0);
        a.recycle();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(getResources().getDrawable(themeImageRes))
                .showImageOnFail(getResources().getDrawable(themeImageRes))
                .showImageForEmptyUri(getResources().getDrawable(themeImageRes))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_list);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(R.layout.actionbar);
        TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        title.setText("服务");
        Button backButton = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
        backButton.setOnClickListener(new ConsultServiceBackListener(this));

        adviserId = getIntent().getStringExtra("id");
        categoryId = getIntent().getStringExtra("categoryId");
        if (null == categoryId) {
            categoryId = "0";
        }

        progressBar = (ProgressBar) findViewById(R.id.progress);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);

        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        this.addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);

        setLoading(false);
        // The URL is built by string concatenation, so a null adviserId becomes the text "null" in
        // the query.
        new ConsultServiceLoadTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor,
                new String[]{"http://www.service-host.example/m/Consultancy/SvcOfAdviser?id=" + adviserId});
        // In Volley, a JsonObjectRequest with a null body is sent as a GET. It keeps Volley's
        // default retry policy, unlike the POST screens' single 5000 ms attempt.
        JsonObjectRequest jsonRequest = new JsonObjectRequest("http://www.service-host.example/m/Consultancy/SvcOfAdviser?id=" + adviserId,
                null, new ConsultServiceResponseListener(this), new ConsultServiceErrorListener(this));
        requestQueue.add(jsonRequest);

        initImageOptions();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes services directly, so the list must hold the same rows, in the same
        // order, as the list view shows.
        String uid = services.get(position).id;
        Intent intent = new Intent(this, SchoolGoodsDetailActivity.class);
        intent.putExtra("id", uid);
        intent.putExtra("categoryId", categoryId);
        startActivity(intent);
    }
}
