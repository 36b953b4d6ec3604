/*
 * Shows the replies to one discussion, identified by the uid intent extra. onCreate sets up the
 * action bar, the list with its scroll listener and an empty view, then shows the spinner and
 * requests the first page. loadReplies posts a request for 20 replies from a given offset. The
 * response goes to ReplyResponseListener, built with this activity and that offset, and errors go
 * to ReplyErrorListener. showContent switches between the list and the spinner.
 */
package com.norlaro.dgzp.legaladvice;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.OrgDiscussDetailEntity.DiscussReply;
import com.norlaro.dgzp.net.StringPostRequest;

import java.util.ArrayList;
import java.util.List;

public class LawDiscussDetail extends BaseActivity implements OnItemClickListener
{
    TextView nameView;
    TextView titleView;
    TextView contentView;
    TextView timeView;
    
    ListView listView;
    
    private ProgressBar progressBar;
    
    private View emptyView;
    
    ReplyViewHolder holder;
    
    String uid = null;
    
    int pageCount = 1;
    
    String pendingName = "";
    String pendingTitle = "";
    String pendingContent = "";
    String pendingTime = "";

    ReplyAdapter replyAdapter = null;
    
    int lastScrollEnd = 0;
    
    int pageNum = 1;
    
    List<DiscussReply> replies = new ArrayList<DiscussReply>();
    
    RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
    
    Handler handler = new DiscussDetailHandler(this);
      
    /**
     * start is the offset as a string, "0" for the first page, and goes into the query unchanged;
     * the page length is always 20. uid is concatenated without encoding, so a missing extra sends
     * the literal text null.
     */
    void loadReplies(String start) {
    	
    	   
           RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
           
           String url = "http://www.app-server.example/m/Discuss/OrgDiscussDetail" + "?uid=" + this.uid + "&start=" + start + "&pageLength=" + "20";
           
           StringPostRequest request = new StringPostRequest(Method.POST, url,
                   new ReplyResponseListener(this,start), new ReplyErrorListener(this));
            
           
           // One 5-second attempt with no retries, the same policy LawDiscussList uses.
           request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000,
                  0, 1.0f));
           
           queue.add(request);

   }

    /**
     * Toggles list and spinner as a pair. The empty view is hidden on both paths, which leaves
     * showing it to the ListView's empty-view handling.
     */
    void showContent(boolean visible) {
        listView.setVisibility(visible ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(visible ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(View.GONE);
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
		Button backBtn = (Button)getSupportActionBar().getCustomView().findViewById(R.id.back);		
		backBtn.setOnClickListener(new DiscussBackClickListener(this));
		
		
		uid = this.getIntent().getStringExtra("uid");
        
        progressBar = (ProgressBar) findViewById(R.id.progress);
        listView = (ListView) findViewById(R.id.listview);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new ReplyScrollListener(this));
        
        // Inflated without a parent and added over the whole window at match-parent size. It is
        // then registered with the ListView, which shows it while the adapter has no items.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        
        listView.setEmptyView(emptyView);
        
        // Starts in the loading state, with the spinner visible and the list and empty view
        // hidden, before the first request is queued.
        showContent(false);
        
        loadReplies("0");
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}

}
