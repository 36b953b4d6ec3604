/*
 * Lists the advisers of one organisation page by page, counting pages from "1" rather than using
 * an offset. onCreate reads orgUid and sets up the list, the empty view and a scroll listener,
 * then requests page 1. The response, error, scroll and back listeners all receive this activity.
 * Tapping a row opens ConsultDetailActivity.
 */
package com.norlaro.dgzp.businessconsulting;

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
 * 顾问列表
 */
public class ConsultListActivity extends BaseActivity
        implements AdapterView.OnItemClickListener {
    ListView listView;
    LawyerViewHolder viewHolder;
    private ProgressBar progressBar;
    private View emptyView;
    String orgUid = null;
    int pageCount = 1;
    LawyerAdapter adapter = null;
    int lastScrollItem = 0;
    int pageIndex = 1;

    /**
     * onItemClick indexes this list by row position, so it must stay in step with the rows the
     * list displays.
     */
    List<LawyerListEntity.Lawyer> lawyers = new ArrayList<>();
    /**
     * Pages here by a 1-based page number instead of start and pageLength. The request is a POST
     * with its parameters in the query string, a 5000 ms timeout and no retries, and page is
     * handed on to the response listener.
     */
    void loadAdvisers(String page) {
        RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
        String url = "http://www.service-host.example/m/Consultancy/Advisers?orgUid=" + orgUid + "&page=" + page;

        StringPostRequest stringRequest = new StringPostRequest(Request.Method.POST, url,
                new ConsultListResponseListener(this, page),
                new ConsultListErrorListener(this));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    void setLoading(boolean isLoading) {
        this.listView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        this.progressBar.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_list);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(R.layout.actionbar);
        TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        title.setText("顾问");
        Button backButton = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
        backButton.setOnClickListener(new ConsultListBackListener(this));

        orgUid = getIntent().getStringExtra("orgUid");

        progressBar = (ProgressBar) findViewById(R.id.progress);
        listView = (ListView) findViewById(R.id.listview);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new ConsultListScrollListener(this));

        // Inflated without a parent and added over the whole content, because setEmptyView only
        // toggles a view that is already attached.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        this.addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);

        setLoading(false);
        this.loadAdvisers("1");
    }


    RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();

    Handler handler = new ConsultListHandler(this);

    // 点击列表，查看顾问详情
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // ConsultDetailActivity reads "consult" as a LawyerListEntity.Lawyer and uses it straight
        // away, so both extras have to be set.
        Intent intent = new Intent();
        intent.putExtra("consult", lawyers.get(i));
        intent.putExtra("id", lawyers.get(i).id);
        intent.setClass(this, ConsultDetailActivity.class);
        startActivity(intent);
    }

}
