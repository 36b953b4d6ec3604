/*
 * Lists the lawyers of one organization. onCreate reads orgUid, hooks item clicks and a scroll
 * listener to the list and adds a full-window empty view. It then shows the progress bar and
 * requests page 1, giving the response listener this activity and the page string. onItemClick
 * indexes lawyers by position, so that list must stay in the adapter's row order.
 */
package com.norlaro.dgzp.legaladvice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.actionbarsherlock.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.LawyerListEntity;
import com.norlaro.dgzp.net.StringPostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 机构律师列表页
 */
public class LawyerListActivity extends BaseActivity implements AdapterView.OnItemClickListener {


    private View emptyView;
    private ProgressBar progressBar;

    /**
     * Set from LawOffice's orgUid extra; a missing extra puts the text null into the request URL.
     */
    String orgUid = null;
    /**
     * Paging state starts at page 1, and these fields are package-private so classes of this
     * package can read and change them.
     */
    int pageCount = 1;
    ListView listView;
    private LawyerListAdapter lawyerAdapter = null;

    int lastScrollEnd = 0;
    int pageIndex = 1;

    List<LawyerListEntity.Lawyer> lawyers = new ArrayList<LawyerListEntity.Lawyer>();
    RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();

    LawyerViewHolder holder;

    Handler handler = new LawyerListHandler(this);

    /**
     * The page stays a string so it can be appended to the URL and handed to the response listener
     * as is; the progress view is not touched here.
     */
    void loadLawyers(String page) {
        RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
        String url = "http://www.app-server.example/m/Law/Lawyers?orgUid=" + this.orgUid + "&page=" + page;

        StringPostRequest request = new StringPostRequest(Request.Method.POST,
                url, new LawyerListResponseListener(this, page), new LawyerListErrorListener
                (this));
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 0, 1.0F));
        queue.add(request);
    }


    /**
     * false shows only the progress bar and true shows the list; the empty view is hidden either
     * way, and ListView can show it again once its adapter is empty.
     */
    void setContentVisible(boolean isVisible) {
        listView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(isVisible ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_list);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.actionbar);

        TextView textView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        textView.setText("律师");

        Button button = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
        button.setOnClickListener(new LawyerListBackClickListener(this));

        orgUid = this.getIntent().getStringExtra("orgUid");
        progressBar = (ProgressBar) findViewById(R.id.progress);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new LawyerListScrollListener(this));

        // Inflated without a parent and laid over the whole window, so setEmptyView can swap it
        // with the list.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        addContentView(emptyView, new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        listView.setEmptyView(emptyView);

        setContentVisible(false);

        loadLawyers("1");

    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.putExtra("lawyer", lawyers.get(position));
        intent.putExtra("id", lawyers.get(position).id);
        intent.setClass(this, LawyerDetailActivity.class);
        startActivity(intent);
    }

}
