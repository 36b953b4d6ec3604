/*
 * Lists discussion entries for the organisation given by the orgUid intent extra. onCreate builds
 * the action bar with back and add controls and sets up the list, its scroll listener and an empty
 * view. It then shows the spinner and loads entries from offset 0 through loadDiscussions, whose
 * response goes to LawDiscussResponseListener together with the offset. A RESULT_OK for request
 * code 1 reloads from offset 0, and tapping an entry opens LawDiscussDetail for it.
 */
package com.norlaro.dgzp.legaladvice;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.BaseActivity;
import com.norlaro.dgzp.entity.OrgDiscussEntity.OrgDiscuss;
import com.norlaro.dgzp.net.StringPostRequest;

import java.util.ArrayList;
import java.util.List;

public class LawDiscussList extends BaseActivity implements OnItemClickListener
{
    ListView listView;
    
    private ProgressBar progressBar;
    
    private View emptyView;
    
    LawDiscussViewHolder holder;
    
    String orgUid = null;
    
    int pageCount = 1;
    
    LawDiscussAdapter adapter = null;
    
    int lastScrollEnd = 0;
    
    int pageNum = 1;
    
    /**
     * Read by onItemClick, which indexes it directly by the tapped position, so its order must
     * match the adapter's rows.
     */
    List<OrgDiscuss> discussions = new ArrayList<OrgDiscuss>();
    
    RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
    
    Handler handler = new DiscussListHandler(this);
      
    /**
     * Same request shape as the reply list: an offset string, a fixed page length of 20, orgUid
     * concatenated without encoding, and one 5-second attempt with no retries.
     */
    void loadDiscussions(String start) {
    	
    	   
           RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
           
           String url = "http://www.app-server.example/m/Discuss/OrgDiscussList" + "?orguid=" + this.orgUid + "&start=" + start + "&pageLength=" + "20";
           
           StringPostRequest request = new StringPostRequest(Method.POST, url,
                   new LawDiscussResponseListener(this,start), new LawDiscussErrorListener(this));
            
           
           request.setRetryPolicy(new DefaultRetryPolicy(5 * 1000,
                  0, 1.0f));
           
           queue.add(request);

   }
    

    void showContent(boolean visible) {
        listView.setVisibility(visible ? View.VISIBLE : View.GONE);
        progressBar.setVisibility(visible ? View.GONE : View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    	System.out.println("requestCode==="+requestCode);
    	// Only a RESULT_OK for request code 1 reloads, starting again at offset 0. Any other code
    	// or a cancelled result leaves the list as it is.
    	if ((requestCode == 1)
                && (resultCode == RESULT_OK)) {
    		this.loadDiscussions("0");
    	}
     	
     	super.onActivityResult(requestCode, resultCode, data);
     }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the goods_list layout, which must contain the progress and listview ids looked up
        // below.
        setContentView(R.layout.goods_list);
        
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);
		TextView title = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.title);
		title.setText("留言区");
		Button backBtn = (Button)getSupportActionBar().getCustomView().findViewById(R.id.back);		
		backBtn.setOnClickListener(new DiscussListBackListener(this));
		
		// Unlike the reply screen, this action bar shows an add control, handled by
		// AddDiscussClickListener built with this activity.
		ImageView addBtn = (ImageView)getSupportActionBar().getCustomView().findViewById(R.id.add_button);
		addBtn.setVisibility(View.VISIBLE);
		addBtn.setOnClickListener(new AddDiscussClickListener(this));
		
		
		orgUid = this.getIntent().getStringExtra("orgUid");
        
        progressBar = (ProgressBar) findViewById(R.id.progress);
        listView = (ListView) findViewById(R.id.listview);
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new LawDiscussScrollListener(this));
        
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        addContentView(emptyView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        
        listView.setEmptyView(emptyView);
        
        showContent(false);
        
        this.loadDiscussions("0");
    }
    
    
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();

        // The whole entry goes along as orgDiscuss, and its uid goes separately under uid, the key
        // LawDiscussDetail reads to load the replies.
        intent.putExtra("orgDiscuss", discussions.get(position));
        intent.putExtra("uid", discussions.get(position).uid);
        intent.setClass(this, LawDiscussDetail.class);
        startActivity(intent);
        
    }

}
