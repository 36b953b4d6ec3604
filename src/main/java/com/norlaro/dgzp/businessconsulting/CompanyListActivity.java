/*
 * Shows a paged list of consulting organisations and opens Company for the tapped row. onCreate
 * wires the custom action bar, the list and the scroll listener, then queues page "1". The
 * response listener reports back through LoadCallback, where onLoaded or onError hides the spinner
 * and shows the list. trainList holds the data that onItemClick indexes by row position.
 */
package com.norlaro.dgzp.businessconsulting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import com.actionbarsherlock.app.ActionBar;
import android.view.View;
import android.widget.AdapterView;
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
import com.norlaro.dgzp.entity.SchoolListEntity;
import com.norlaro.dgzp.loader.LoadCallback;
import com.norlaro.dgzp.net.StringPostRequest;

import java.util.ArrayList;

public class CompanyListActivity extends BaseActivity implements AdapterView.OnItemClickListener, LoadCallback {
	/**
	 * When clear is true, onLoaded replaces this reference with a freshly filled list rather than
	 * emptying it in place.
	 */
	ArrayList<SchoolListEntity.TrainEntity> trainList = new ArrayList<SchoolListEntity.TrainEntity>();
	
	private Boolean loading = false;
	
	private ListView listView;
	private ProgressBar progressBar;
	private String listUrl = "http://www.server.example/m/Org/List";
	private CompanyListAdapter adapter = null;
	
	int lastScrollEnd = 0;
	int pageCount = 0;

	RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();

	Handler handler = new CompanyListHandler(CompanyListActivity.this);

	CompanyListViewHolder viewHolder;
	
	/**
	 * The page number goes both into the URL and into CompanyListResponseListener, so the listener
	 * knows which page a response belongs to. With zero retries, a request that times out after 5
	 * seconds goes straight to CompanyListErrorListener.
	 */
	void loadPage(String pageIndex) {
		RequestQueue queue = ZhihuApplication.getInstance().getRequestQueue();
		String url = "http://www.server.example/m/Org/List?classify=4&page=" + pageIndex;
		StringPostRequest request = new StringPostRequest(Method.POST, url, 
				new CompanyListResponseListener(this, pageIndex),
				new CompanyListErrorListener(this));
		
		request.setRetryPolicy(new DefaultRetryPolicy(
				5000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		queue.add(request);		
	}

	/**
	 * The first call creates the adapter over trainList and attaches it to the list view. Later
	 * calls only tell the existing adapter that its data changed.
	 */
	void showTrains(ArrayList<SchoolListEntity.TrainEntity> lst ) {
		if(adapter == null) { 
			adapter = new CompanyListAdapter(CompanyListActivity.this, this, trainList, R.layout.school_item);
			listView.setAdapter(adapter);
		}
		else {
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * The list and the spinner are always set opposite each other, so exactly one of them is
	 * visible.
	 */
	void setListVisible(boolean visible) {
		listView.setVisibility(visible ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(visible ? View.GONE : View.VISIBLE);
	}
	
	@Override
	public void onLoaded(SchoolListEntity entity, boolean clear, boolean hasMore) {
		ArrayList<SchoolListEntity.TrainEntity> lst = entity.Orgs;
		setListVisible(true);
		if(clear) {
			trainList = new ArrayList<SchoolListEntity.TrainEntity>();
			trainList.addAll(entity.Orgs);
			showTrains(trainList);
		}
	}

	@Override
	public void onError(Exception e) {
		setListVisible(true);		
	}

	@Override
	public void onFinish() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_school);
    	getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);  
    	getSupportActionBar().setCustomView(R.layout.actionbar);
    	TextView title = (TextView)getSupportActionBar().getCustomView().findViewById(R.id.title);
    	title.setText("企业咨询");
    	Button back = (Button)getSupportActionBar().getCustomView().findViewById(R.id.back);
    	back.setOnClickListener(new CompanyListBackListener(this));
 
		listView = (ListView)findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		progressBar = (ProgressBar)findViewById(R.id.progress);
        
		// Scroll events go to CompanyListScrollListener, which holds this activity.
		listView.setOnScrollListener(new CompanyListScrollListener(this));		    

		// Pages are numbered from 1 and passed as strings.
		loadPage("1");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SchoolListEntity.TrainEntity entity = null;
		if (trainList != null) {
			// The row position is used directly as an index into trainList. Rows must
			// map one-to-one to list entries.
			entity = trainList.get(position);
		}
		if (entity != null) {
			Intent intent = new Intent();
			// Company reads this extra back with getStringExtra("ID").
			intent.putExtra("ID", entity.ID);
			intent.setClass(this, Company.class);
			startActivity(intent);
		}		
	}

}
