/*
 * Shows a paged, pull-to-refresh list of law articles for one category and organization, both read
 * from the fragment arguments. loadPage queues a GET on the app's shared Volley queue.
 * ArticleResponseListener fills the shared articles list and page counters, and
 * ArticleErrorListener restores the list on failure. ScrollLoadListener asks for the next page
 * when the end of the list comes into view, and tapping a row opens the article detail screen.
 * onCreate must run before loadPage so the query values are set, and onCreateView before
 * showArticles or setListVisible, which touch the views.
 */
package com.norlaro.dgzp.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.adapter.ArticleListAdapter;
import com.norlaro.dgzp.entity.LawArticleEntity.LawArticleItemEntity;
import com.norlaro.dgzp.legaladvice.LawArticleDetailActivity;
import com.norlaro.dgzp.net.StringPostRequest;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class LawArticleListFragment extends PullRefreshFragment implements
		OnItemClickListener {

	private ListView listView;
	private ProgressBar progressBar;
	private ArticleListAdapter adapter = null;

	/**
	 * Shared with ArticleResponseListener, which replaces it on page 1 and appends later pages;
	 * null until the first successful response.
	 */
	ArrayList<LawArticleItemEntity> articles = null;

	/**
	 * Visible end position at which ScrollLoadListener last reacted, so staying at the same bottom
	 * position does not load again; -1 means none yet.
	 */
	int lastScrollEnd = -1;

	private String baseUrl = "http://www.lawportal.example/Article/List?categoryId=";
	private String orgUid = null;
	private String categoryId = null;
	/**
	 * Incremented by ScrollLoadListener before each load and overwritten with the server's page
	 * number when a response succeeds.
	 */
	int page = 0;
	/**
	 * Starting at 1 lets the first scroll-triggered request, for page 1, pass the page-count check
	 * before any response has arrived.
	 */
	int pageCount = 1;

	void loadPage(String requestPage) {
		RequestQueue mQueue = ZhihuApplication.getInstance().getRequestQueue();
		// Values are joined as they are, so a null argument appears as the text "null" in the
		// query.
		String url = "http://www.lawportal.example/m/Law/List" + "?categoryId="
				+ categoryId + "&page=" + requestPage + "&orgUid=" + orgUid;
		StringPostRequest stringRequest = new StringPostRequest(Method.GET,
				url, new ArticleResponseListener(this, requestPage),
				new ArticleErrorListener(this));
		// A 5000 ms timeout with zero retries means one slow response goes straight to
		// ArticleErrorListener.
		stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		mQueue.add(stringRequest);
	}

	void showArticles(ArrayList<LawArticleItemEntity> articles) {
		// The adapter is created once; later calls pass the current list to updateData instead of
		// replacing the adapter.
		if (adapter == null) {
			adapter = new ArticleListAdapter(getActivity(), articles);
			listView.setAdapter(adapter);
		} else {
			adapter.updateData(articles);
		}
	}

	void setListVisible(boolean visible) {
		listView.setVisibility(visible ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		orgUid = getArguments().getString("orgUid");
		categoryId = getArguments().getString("categoryId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.tab_zcfg, container, false);
		// refreshLayout is inherited from PullRefreshFragment.
		refreshLayout = (PullToRefreshLayout) root
				.findViewById(R.id.ptr_layout);
		listView = (ListView) root.findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		listView.setOnScrollListener(new ScrollLoadListener(this));
		progressBar = (ProgressBar) root.findViewById(R.id.progress);
		return root;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LawArticleItemEntity entity = null;
		if (articles != null) {
			// The row position indexes articles directly, which relies on the adapter showing this
			// same list in the same order.
			entity = articles.get(position);
		}
		if (entity != null) {
			Intent intent = new Intent();
			intent.putExtra("ID", entity.id);
			// Putting the entity as an extra requires it to be Serializable or Parcelable.
			intent.putExtra("ArticleEntity", entity);

			intent.setClass(getActivity(), LawArticleDetailActivity.class);
			getActivity().startActivity(intent);
		}
	}
}
