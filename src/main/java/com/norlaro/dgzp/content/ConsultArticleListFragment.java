/*
 * Shows a paged list of consulting articles for one category and organisation, loaded with Volley
 * as the user scrolls. ConsultArticleScrollListener advances currentPage and calls loadPage.
 * ConsultArticleListResponseListener then overwrites currentPage and pageCount from the reply,
 * fills articles and calls showArticles and showList. ConsultArticleListErrorListener only calls
 * showList. These helpers share the package-private fields articles, currentPage, pageCount and
 * lastScrollEnd. Tapping a row opens the detail activity for that article.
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

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.norlaro.dgzp.R;
import com.norlaro.dgzp.ZhihuApplication;
import com.norlaro.dgzp.adapter.ArticleListAdapter;
import com.norlaro.dgzp.businessconsulting.ConsultArticleDetailActivity;
import com.norlaro.dgzp.entity.LawArticleEntity.LawArticleItemEntity;
import com.norlaro.dgzp.net.StringPostRequest;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class ConsultArticleListFragment extends PullRefreshFragment implements
    AdapterView.OnItemClickListener  {

	private ListView listView;
	private ProgressBar progressBar;// view的进度加载条对象
	private ArticleListAdapter adapter = null;
	/**
	 * Holds every page received so far, in order. It is null until the first successful reply and
	 * replaced by a new list whenever page 1 arrives.
	 */
	ArrayList<LawArticleItemEntity> articles = null;
	/**
	 * With an empty list firstVisible plus visible is 0, which equals the total and differs from
	 * -1, so the first onScroll requests page 1. The scroll listener makes every request, this
	 * first one included.
	 */
	int lastScrollEnd = -1;
	private String listUrl = "http://www.portal.example/Article/List?categoryId=";
	/**
	 * Read from the arguments in onCreate and put into every page request.
	 */
	private String orgUid = null;

	private String categoryId = null;
	/**
	 * Starting at 0 with pageCount 1 lets the first increment request page 1 (1 <= 1); each
	 * successful response overwrites both values.
	 */
	int currentPage = 0; // 当前已加载完的页面数目
	int pageCount = 1; // 总页面数目

	/**
	 * page is the page number as text; the response listener keeps it to tell a page-1 reload from
	 * a page that appends. Example: category 5, page 2 and orgUid a give
	 * categoryId=5&page=2&orgUid=a.
	 */
	void loadPage(String page) {
		RequestQueue rq = ZhihuApplication.getInstance().getRequestQueue();
		// categoryId and orgUid are appended as they are; a null argument becomes the text "null".
		String url = "http://www.portal.example/m/Consultancy/List?categoryId="
                       + categoryId + "&page=" + page + "&orgUid=" + orgUid;
		StringPostRequest jsonRequest = new StringPostRequest(   
				Request.Method.GET, url, new ConsultArticleListResponseListener(this,page),
				new ConsultArticleListErrorListener(this));
		// 5 second timeout, no retries
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(5000,
				0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The request goes onto the application's shared queue and its listeners are called later,
		// so this returns before any data arrives.
		rq.add(jsonRequest);

	}

	void showArticles(ArrayList<LawArticleItemEntity> articles) {
		// The first call creates the adapter; later calls hand it the same growing list.
		if (adapter == null) {
			adapter = new ArticleListAdapter(getActivity(), articles);
			listView.setAdapter(adapter);
		} else {
			adapter.updateData(articles);
		}

	}

	/**
	 * true means the data is ready: the list is shown and the progress bar hidden. false does the
	 * reverse.
	 */
	void showList(boolean show) {
		listView.setVisibility(show ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(!show ? View.VISIBLE : View.GONE);
	}

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with an arguments bundle, or getArguments() returns null
		// and this throws.
		orgUid = getArguments().getString("orgUid");
		categoryId = getArguments().getString("categoryId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.tab_zcfg, container, false);

		refreshLayout = (PullToRefreshLayout) v.findViewById(R.id.ptr_layout);
		listView = (ListView) v.findViewById(R.id.list);
		listView.setOnItemClickListener(this);
		// This listener issues every page request, including the first.
		listView.setOnScrollListener(new ConsultArticleScrollListener(this));
		progressBar = (ProgressBar) v.findViewById(R.id.progress);
		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		LawArticleItemEntity item = null;
		// Before the first successful reply articles is null, so clicks do nothing.
		if ((articles != null)) {
			// position indexes articles directly, so the list and the adapter must hold the same
			// items in the same order.
			item = articles.get(position);
		}
		if (item != null) {
			// The intent carries both the id under "ID" and the whole item under "ArticleEntity";
			// getActivity() is used, so this works only while the fragment is attached.
			Intent intent = new Intent();
			intent.putExtra("ID", item.id);
			intent.putExtra("ArticleEntity",item);
			intent.setClass(getActivity(), ConsultArticleDetailActivity.class);
			getActivity().startActivity(intent);
		}
	}

}
