/*
 * Fetches one training article's JSON in the background and rewrites its HTML so that every image
 * waits for a cached copy. It then shows the result in a WebView. onCreateView wires up the views
 * and starts the first load. ArticleDetailLoader reports back through onLoaded or onError.
 * onLoaded hands the entity to the host activity and loads the rewritten page. page() refills
 * imageUrls on every load, so the list always matches the page last built.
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
import com.norlaro.dgzp.entity.ArticleDetailEntity;
import com.norlaro.dgzp.loader.BaseAsyncTask;
import com.norlaro.dgzp.loader.LoadListener;
import com.norlaro.dgzp.util.DateUtils;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

/**
 * 文章详情：文章的 HTML 显示在 WebView 中，其中的图片由 ImageBatchLoader 下载到缓存后替换进页面
 */
public class ArticleDetailFragment extends PullRefreshFragment implements LoadListener {

	/**
	 * 页面脚本：图片下载后用缓存文件替换（data-url 为原地址，data-file 为缓存文件）
	 */
	private static final String IMAGE_SCRIPT = "function img_replace_by_url(url){"
			+ "var imgs=document.getElementsByTagName('img');"
			+ "for(var i=0;i<imgs.length;i++){if(imgs[i].getAttribute('data-url')==url){"
			+ "imgs[i].src=imgs[i].getAttribute('data-file');}}}"
			+ "function img_replace_all(){var imgs=document.getElementsByTagName('img');"
			+ "for(var i=0;i<imgs.length;i++){if(imgs[i].hasAttribute('data-file')){"
			+ "imgs[i].src=imgs[i].getAttribute('data-file');}}}";

	private long articleId = 0;
	public ArrayList<String> imageUrls = new ArrayList<String>();
	public WebView webView;
	private ProgressBar progressBar;
	/**
	 * Set in onAttach; the host activity must implement ArticleDetailListener, or the cast there
	 * throws ClassCastException.
	 */
	private ArticleDetailListener callback = null;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		callback = (ArticleDetailListener) activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needs an arguments bundle, because getArguments() returning null makes this throw; a
		// missing "ID" reads as 0.
		articleId = getArguments().getLong("ID");
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_article_detail, container, false);
		refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
		progressBar = (ProgressBar) view.findViewById(R.id.progress);
		webView = (WebView) view.findViewById(R.id.webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAllowFileAccess(true);
		webView.setWebViewClient(new ArticleWebViewClient(this));
		// The content stays hidden until the first onLoaded or onError. webView and progressBar
		// must already be found here, or showContent throws.
		showContent(false);
		// The first load starts right away instead of waiting for a refresh gesture.
		onRefreshData();
		return view;
	}

	@Override
	protected void onRefreshData() {
		new ArticleDetailLoader(getActivity(), this).executeOnExecutor(BaseAsyncTask.threadPoolExecutor,
				String.valueOf(articleId));
	}

	/**
	 * 显示页面（true）或加载进度（false）
	 */
	public void showContent(boolean visible) {
		webView.setVisibility(visible ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onLoadStart() {
	}

	@Override
	public void onLoaded(String json) {
	}

	@Override
	public void onLoaded(String json, boolean success, boolean fromCache) {
		// Results that arrive after the fragment is detached are dropped, so the views and the
		// activity are not used then.
		if (!isAdded()) {
			return;
		}
		refreshLayout.setRefreshComplete();
		ArticleDetailEntity article = JsonParser.parseEntity(json, ArticleDetailEntity.class);
		// A parse failure, missing data or empty html loads no page and does not tell the
		// listener, but showContent(true) below still runs.
		if (article != null && article.data != null && !TextUtils.isEmpty(article.data.html)) {
			callback.onArticleDetail(article);
			webView.loadDataWithBaseURL("file:///", page(article.data.html), "text/html", "UTF-8", null);
		}
		showContent(true);
	}

	/**
	 * 页面加上替换脚本；图片先不显示，记下原地址（imageUrls）和缓存文件
	 */
	private String page(String html) {
		// Cleared first so that URLs from an earlier load or refresh are not kept.
		imageUrls.clear();
		Document document = Jsoup.parse(html);
		for (Element image : document.getElementsByTag("img")) {
			String url = image.attr("src");
			// Images whose src is missing or empty are left as they are and not listed.
			if (!TextUtils.isEmpty(url)) {
				imageUrls.add(url);
				image.attr("data-url", url);
				image.attr("data-file", "file://" + DateUtils.getCacheFilePath(getActivity(), url));
				image.removeAttr("src");
			}
		}
		// The script goes into head as a DataNode, so Jsoup writes its quotes and operators
		// without escaping them.
		document.head().appendElement("script").appendChild(new DataNode(IMAGE_SCRIPT));
		return document.outerHtml();
	}

	@Override
	public void onError(Exception e) {
		if (!isAdded()) {
			return;
		}
		// On error the WebView is shown anyway so the progress bar does not stay up, and then the
		// refresh is ended with the error.
		showContent(true);
		finishRefreshWithError(e);
	}
}
