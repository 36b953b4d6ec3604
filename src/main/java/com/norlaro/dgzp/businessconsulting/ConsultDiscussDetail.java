/*
 * Shows one discussion message and its replies. onCreate reads the discussion uid from the Intent,
 * wires the list, an empty view and a scroll listener, then requests the first batch from start
 * "0". The replies list, paging counters and header strings are package-visible. The response,
 * error, scroll and close listeners are all built with this activity.
 */
package com.norlaro.dgzp.businessconsulting;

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
import com.norlaro.dgzp.entity.OrgDiscussDetailEntity;
import com.norlaro.dgzp.net.StringPostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 留言详情
 */
public class ConsultDiscussDetail extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    ReplyViewHolder viewHolder;
    private ProgressBar progressBar;
    private View emptyView;
    TextView nameView;
    TextView titleView;
    TextView contentView;
    TextView timeView;

    DiscussReplyAdapter replyAdapter = null;
    String discussUid = null;

    int lastScrollPosition = 0;
    int currentPage = 1;
    List<OrgDiscussDetailEntity.DiscussReply> replies = new ArrayList<>();

    int pageCount = 1;
    String name = "";
    String title = "";
    String content = "";
    String time = "";

    /**
     * Requests up to 20 replies of discussUid beginning at offset start, sent as query parameters
     * on a POST. start is also handed to the response listener along with this activity. Each
     * request waits 5000 ms and is never retried.
     */
    void loadReplies(String start) {
        RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
        String url = "http://www.service-host.example/m/Discuss/OrgDiscussDetail?uid=" + discussUid + "&start=" + start + "&pageLength=20";

        StringPostRequest stringRequest = new StringPostRequest(Request.Method.POST, url,
                new DiscussDetailResponseListener(this, start),
                new DiscussDetailErrorListener(this));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    /**
     * emptyView is always hidden here, and the ListView shows it again by itself when its adapter
     * reports no items.
     */
    void setLoading(boolean isLoading) {
        this.listView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        this.progressBar.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        this.emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.discuss_reply_list);

        nameView = (TextView) findViewById(R.id.name);
        titleView = (TextView) findViewById(R.id.title);
        contentView = (TextView) findViewById(R.id.content);
        timeView = (TextView) findViewById(R.id.time);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        getSupportActionBar().setCustomView(R.layout.actionbar);
        TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
        title.setText("留言详情");
        Button backButton = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
        backButton.setOnClickListener(new DiscussDetailCloseListener(this));

        discussUid = getIntent().getStringExtra("uid");
        progressBar = (ProgressBar) findViewById(R.id.progress);
        listView = (ListView) findViewById(R.id.listview);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new DiscussDetailScrollListener(this));

        // The empty view is inflated with no parent and then added over the whole content, because
        // setEmptyView only toggles visibility and needs the view already in the hierarchy.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        this.addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);

        setLoading(false);

        loadReplies("0");
    }


    /**
     * Field initializers run before onCreate, so the request queue and DiscussDetailHandler
     * already exist when the first load starts.
     */
    RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
    Handler handler = new DiscussDetailHandler(this);

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

}
