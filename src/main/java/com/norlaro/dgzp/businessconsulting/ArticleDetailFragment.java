/*
 * Loads a consultancy article straight from its web page into a WebView, keyed by the id argument.
 * The view starts hidden behind the progress bar, and network images are blocked while the page
 * loads. JavaScript is enabled for the page, and the WebView client attached here is handed this
 * fragment so it can reach the fragment's views.
 */
package com.norlaro.dgzp.businessconsulting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.content.PullRefreshFragment;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

/**
 * Shows one consulting article, argument "ID", in a WebView; the progress bar shows until the page
 * has finished.
 */
public class ArticleDetailFragment extends PullRefreshFragment {

	/**
	 * Stays 0 when the fragment has no arguments, and 0 is then put into the page address.
	 */
	private long articleId = 0;
	/**
	 * ImageBatchWebViewClient copies this list into an array each time a page finishes.
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();

	private ProgressBar progressBar;
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		articleId = bundle != null ? bundle.getLong("ID") : 0;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_articledetail, container, false);

		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
		webView = (WebView) view.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ArticleWebViewClient(this));
		// Must come after the findViewById calls above, since dataFinished uses both views.
		dataFinished(false);
		// Set before loadUrl so the first load of the page fetches no network images.
		webView.getSettings().setBlockNetworkImage(true);
		webView.loadUrl("http://www.portal.example/m/Consultancy/Details?id=" + articleId);
		return view;
	}

	/**
	 * true once the page is there: the page is shown and the progress bar hidden; false the reverse.
	 */
	void dataFinished(boolean finished) {
		webView.setVisibility(finished ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(finished ? View.GONE : View.VISIBLE);
	}
}
