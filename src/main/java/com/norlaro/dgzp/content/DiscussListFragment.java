/*
 * Shows a paged discussion list for the category passed in the "tabid" argument. onCreate reads
 * the category and requests page 1; onResume, pull-to-refresh and onDiscussChanged request page 1
 * again, and DiscussScrollListener requests the next page when the list reaches its end. Each
 * response goes to a DiscussPageResponseListener, which replaces the list on page 1 or appends
 * otherwise, stores the server's page number in currentPage and calls showDiscussions. The fields
 * discussions, currentPage and lastScrollEnd are package-visible because those listeners read and
 * write them.
 */
package com.norlaro.dgzp.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.activity.DiscussDetail;
import com.norlaro.dgzp.adapter.DiscussListAdapter;
import com.norlaro.dgzp.adapter.DiscussListCallback;
import com.norlaro.dgzp.entity.DiscussListEntity.Discuss;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class DiscussListFragment extends PullRefreshFragment implements
    AdapterView.OnItemClickListener,  DiscussListCallback  {

	private ListView listView;
	private ProgressBar progressBar;// view的进度加载条对象
	private DiscussListAdapter adapter = null;
	RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
	/**
	 * Stays null until a successful response arrives; onItemClick ignores clicks while it is null.
	 */
	ArrayList<Discuss> discussions = null;
	/**
	 * The scroll end (first visible plus visible count) at which the last next-page request was
	 * made; 0 means no request has been made for the current list.
	 */
	int lastScrollEnd = 0;
	private String tabId = null;
	/**
	 * After each successful response this is replaced by the page number the server reports.
	 */
	int currentPage = 1; // 当前页面

	/**
	 * The first call creates the adapter and binds it to listView, so it needs the view from
	 * onCreateView; later calls only hand the adapter the list.
	 */
	void showDiscussions(ArrayList<Discuss> discussions) {
		if (adapter == null) {
			adapter = new DiscussListAdapter(getActivity(), discussions,com.norlaro.dgzp.
					R.layout.discuss_item,this);
			listView.setAdapter(adapter);
		} else {
			adapter.setDiscusses(discussions);
		}
	}

	@Override
	protected void onRefreshData() {
		loadPage(1);
		// Clearing the recorded end lets scrolling to the end of the reloaded list request the
		// next page, even when that end equals the old one.
		lastScrollEnd = 0;
		// Notify the PullToRefreshLayout that we're not refreshing anymore
		refreshLayout.setRefreshComplete();
	}

	public void loadPage(int page) {
		// The category and page number are inserted as they are, without URL encoding.
		String url = "http://www.portal.example/m/Discuss/List?cateID="+tabId+"&page="+page;
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(url,
				null, new DiscussPageResponseListener(this,page), new DiscussPageErrorListener(this));
		requestQueue.add(jsObjRequest);
	}

	@Override
	public void onDiscussChanged() {// 重新从第一页加载
		loadPage(1);
		currentPage = 1;
		lastScrollEnd = 0;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnScrollListener(new DiscussScrollListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			// The fragment must be created with an arguments bundle, otherwise getArguments()
			// returns null and this line throws.
			tabId = getArguments().getString("tabid");

		loadPage(currentPage);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.tab_zcfg, container, false);

        refreshLayout = (PullToRefreshLayout) v.findViewById(R.id.ptr_layout);
		listView = (ListView) v.findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		progressBar = (ProgressBar) v.findViewById(R.id.progress);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Discuss item = null;
		if ((discussions != null)) {
			// The position indexes the same list the adapter was given, so rows and items line up.
			item = discussions.get(position);
		}
		if (item != null) {
			Intent intent = new Intent();
			intent.putExtra("id", item.id); //id
			intent.putExtra("discuss", item);
			intent.setClass(getActivity(), DiscussDetail.class);
			getActivity().startActivity(intent);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, the first one included, so on first show page 1 is requested
		// twice. Page-1 responses replace the list rather than append to it, so the end recorded
		// for the old list is cleared too.
		loadPage(1);
		currentPage = 1;
		lastScrollEnd = 0;
	}

	
}
