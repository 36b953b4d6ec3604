/*
 * Displays one news story in a WebView built from a raw HTML template filled with the story's
 * stylesheets, title, cover image and body. onCreateView starts a cache read task and a network
 * load together. Network results reach onLoaded and rebuild the page through loadDetail, while
 * onError only reveals the WebView. loadDetail records every image URL and rewrites each img to
 * use its cached file if that file already has content. The page can call into the app through a
 * JavaScript bridge named imageBridge.
 */
package com.norlaro.dgzp.content;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.NewsDetailEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.LoadListener;
import com.norlaro.dgzp.loader.NewsDetailLoader;
import com.norlaro.dgzp.util.DateUtils;
import com.norlaro.dgzp.util.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.Scanner;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

/**
 * Shows one story (argument "id"): first from the cache, then from the network. Its images are
 * downloaded once the page is shown and swapped in by the page's img_replace_* functions.
 */
public class NewsDetailFragment extends PullRefreshFragment implements LoadListener {

	private long newsId = 0;
	/**
	 * Set in onAttach from the host activity, which must implement NewsDetailCallback; loadDetail
	 * calls it for every story it parses.
	 */
	private NewsDetailCallback callback = null;
	private ProgressBar progressBar;
	WebView webView;
	/**
	 * Refilled by every loadDetail, in document order, with the src of each image in the content
	 * area, the cover included.
	 */
	ArrayList<String> imageUrls = new ArrayList<String>();

	/**
	 * Static, but it acts on the given fragment: true shows the WebView and hides the progress
	 * bar, and false does the reverse.
	 */
	static void showContent(NewsDetailFragment fragment, boolean show) {
		fragment.webView.setVisibility(show ? View.VISIBLE : View.GONE);
		fragment.progressBar.setVisibility(show ? View.GONE : View.VISIBLE);
	}

	/**
	 * Builds the page from the story's JSON: the title and cover, then the body. Every image points
	 * at its cache file once that is there; until then the page swaps it in when it arrives.
	 */
	void loadDetail(String json, boolean fromNetwork) {
		NewsDetailEntity detail = JsonParser.parseEntity(json, NewsDetailEntity.class);
		// Unparseable JSON leaves the current page and its visibility unchanged.
		if (detail == null) {
			return;
		}
		// Only network results reveal the WebView here; a build from the cache leaves visibility
		// as it was.
		if (fromNetwork) {
			showContent(this, true);
		}
		callback.onDetailLoaded(detail);

		// The template must contain elements with the ids title and content, because both lookups
		// below use them directly.
		Document page = Jsoup.parse(readPage());
		if (detail.css != null) {
			for (String css : detail.css) {
				page.head().appendElement("link").attr("rel", "stylesheet").attr("href", css);
			}
		}
		page.getElementById("title").text(detail.title);
		Element content = page.getElementById("content");
		if (!TextUtils.isEmpty(detail.image)) {
			content.appendElement("img").attr("src", detail.image);
		}
		// The body is appended as HTML, so its own img tags are collected by the loop below
		// together with the cover.
		content.append(detail.body);

		imageUrls.clear();
		for (Element img : content.getElementsByTag("img")) {
			String url = img.attr("src");
			String path = DateUtils.getCacheFilePath(getActivity(), url);
			imageUrls.add(url);
			img.attr("data-src", url).attr("data-local", path).attr("onclick", "img_open(this)");
			img.attr("src", new File(path).length() > 0 ? "file://" + path : "");
		}
		// Relative addresses in the template resolve against the app's assets folder.
		webView.loadDataWithBaseURL("file:///android_asset/", page.outerHtml(), "text/html", "UTF-8", null);
	}

	private String readPage() {
		Scanner scanner = new Scanner(getResources().openRawResource(R.raw.news_detail), "UTF-8");
		try {
			// The \A delimiter matches only at the start of the input, so next() returns the whole
			// resource as one token; an empty resource makes next() throw NoSuchElementException.
			return scanner.useDelimiter("\\A").next();
		} finally {
			scanner.close();
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		callback = (NewsDetailCallback) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs an arguments bundle; a missing "id" reads as 0.
		newsId = getArguments().getLong("id");
	}

	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news_detail, container, false);
		refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		webView = (WebView) view.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		// Page scripts reach a JsImageBridge under the name imageBridge; the onclick handlers that
		// loadDetail writes run inside the page.
		webView.addJavascriptInterface(new JsImageBridge(getActivity()), "imageBridge");
		webView.setWebViewClient(new NewsDetailWebViewClient(this));
		webView.setWebChromeClient(new NewsDetailWebChromeClient(this));

		// The cache read and the network load both run on the same pool, so either may finish
		// first.
		new DetailCacheLoadTask(this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor, String.valueOf(newsId));
		onRefreshData();
		return view;
	}

	@Override
	protected void onRefreshData() {
		new NewsDetailLoader(getActivity(), this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor,
				String.valueOf(newsId));
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoaded(String json) {
	}

	@Override
	public void onLoaded(String json, boolean success, boolean fromCache) {
		if (isAdded()) {
			refreshLayout.setRefreshComplete();
			// Cached results are ignored here, and only a network result rebuilds the page; the
			// refresh indicator is stopped in both cases.
			if (!fromCache) {
				loadDetail(json, true);
			}
		}
	}

	@Override
	public void onError(Exception e) {
		if (isAdded()) {
			showContent(this, true);
			finishRefreshWithError(e);
		}
	}
}
