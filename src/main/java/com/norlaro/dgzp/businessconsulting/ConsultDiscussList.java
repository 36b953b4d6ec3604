/*
 * Lists the messages left for one organisation, 20 per request, and lets the user open a message
 * or add a new one. onCreate reads orgUid from the Intent, then sets up the list, the empty view,
 * a scroll listener and an add button in the custom action bar. It then loads from start "0".
 * Tapping a row passes that message to ConsultDiscussDetail, and the response, error, scroll and
 * add listeners all receive this activity.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.OrgDiscussEntity;
import com.norlaro.dgzp.net.StringPostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看企业的留言列表
 */
public class ConsultDiscussList extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView listView;
    DiscussViewHolder viewHolder;
    private ProgressBar progressBar;
    private View emptyView;


    /**
     * Comes from the "orgUid" extra and is joined into the URL as is, so a null value becomes the
     * text "null" in the query.
     */
    String orgUid = null;

    int pageCount = 1;
    DiscussListAdapter adapter = null;

    int lastScrollPosition = 0;
    int currentPage = 1;
    /**
     * onItemClick indexes this list by row position, so it must hold the same rows, in the same
     * order, as the list shows.
     */
    List<OrgDiscussEntity.OrgDiscuss> discussions = new ArrayList<>();

    /**
     * Posts to the discussion list endpoint with orgUid, offset start and a page length of 20, all
     * in the query string, and the listener receives start as well. Each call is one 5000 ms
     * attempt with no retries.
     */
    void loadDiscussions(String start) {
        RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
        String url = "http://www.service-host.example/m/Discuss/OrgDiscussList?orguid=" + orgUid + "&start=" + start + "&pageLength=20";

        StringPostRequest stringRequest = new StringPostRequest(Request.Method.POST, url,
                new DiscussListResponseListener(this, start),
                new DiscussListErrorListener(this));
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
        title.setText("留言区");
        Button backButton = (Button) getSupportActionBar().getCustomView().findViewById(R.id.back);
        backButton.setOnClickListener(new DiscussListCloseListener(this));
        // The shared action-bar layout's add button is made visible on this screen and wired to
        // AddDiscussClickListener.
        ImageView addButton = (ImageView) getSupportActionBar().getCustomView().findViewById(R.id.add_button);
        addButton.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new AddDiscussClickListener(this));


        orgUid = getIntent().getStringExtra("orgUid");
        progressBar = (ProgressBar) findViewById(R.id.progress);
        listView = (ListView) findViewById(R.id.listview);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new DiscussListScrollListener(this));

        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        this.addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(emptyView);

        setLoading(false);

        this.loadDiscussions("0");
    }


    RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
    Handler handler = new DiscussListHandler(this);
    // 点击列表，查看留言详情
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Sends both the whole message, which putExtra needs to be Serializable or Parcelable, and
        // its uid. ConsultDiscussDetail reads the "uid" extra to fetch the replies.
        Intent intent = new Intent();
        intent.putExtra("orgDiscuss", discussions.get(i));
        intent.putExtra("uid", discussions.get(i).uid);
        intent.setClass(this, ConsultDiscussDetail.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        System.out.println("requestCode===" + requestCode);
        // Request code 1 with RESULT_OK reloads from offset "0". Other codes and cancelled results
        // change nothing.
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                loadDiscussions("0");
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
