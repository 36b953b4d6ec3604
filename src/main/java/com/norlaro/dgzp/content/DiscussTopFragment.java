/*
 * Shows the top discussions from one fixed URL, without paging. A request is made in onCreate,
 * onResume, onDiscussChanged and on each pull-to-refresh. Every successful
 * TopDiscussResponseListener call replaces discussions and calls showDiscussions.
 * TopDiscussScrollListener only records lastScrollEnd and loads nothing.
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

public class DiscussTopFragment extends PullRefreshFragment implements
    AdapterView.OnItemClickListener, DiscussListCallback  {

	private ListView listView;
	private ProgressBar progressBar;// view的进度加载条对象
	private DiscussListAdapter adapter = null;
	RequestQueue requestQueue = ZhihuApplication.getInstance().getRequestQueue();
	ArrayList<Discuss> discussions = null;
	/**
	 * Written only by TopDiscussScrollListener.
	 */
	int lastScrollEnd = 0;

	void showDiscussions(ArrayList<Discuss> discussions) {
		if (adapter == null) {
			adapter = new DiscussListAdapter(getActivity(), discussions,
                   com.norlaro.dgzp.R.layout.discuss_item,this);
			listView.setAdapter(adapter);
		} else {
			adapter.setDiscusses(discussions);
		}
	}

	/**
	 * Keeps the list and the progress bar mutually exclusive: exactly one of the two is visible.
	 */
	private void showList(boolean show) {
		listView.setVisibility(show ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(!show ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onRefreshData() {
		// A pull requests the list again and toggles visibility: the list is shown if it has
		// items, the progress bar otherwise.
		loadTopDiscussions();
		// The check sees the list from the previous response, because the request just queued
		// answers later; before any data has arrived, the progress bar is shown.
		showList(discussions != null && !discussions.isEmpty());
		refreshLayout.setRefreshComplete();
	}
	
	
	/**
	 * Each call queues a new request, and each response replaces the whole list, so the double
	 * request from onCreate and onResume only redraws the same data.
	 */
	public void loadTopDiscussions() {
		String url = "http://www.portal.example/m/Discuss/Top";
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(url,
				null, new TopDiscussResponseListener(this), new TopDiscussErrorListener(this));
		requestQueue.add(jsObjRequest);
	}

	@Override
	public void onDiscussChanged() {
		loadTopDiscussions();
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		listView.setOnScrollListener(new TopDiscussScrollListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadTopDiscussions();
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
			// The position indexes the same list the adapter shows, so rows and items line up.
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
		loadTopDiscussions();
	}
}
