/*
 * Shows one law article in a WebView inside a pull-to-refresh fragment. onCreate takes the article
 * id from the arguments or from saved state. onCreateView builds the view, hides the WebView
 * behind a progress bar and starts loading the article page for that id. The LoadListener
 * callbacks end the refresh, and a non-empty, non-refresh result from a URL is parsed into an
 * ArticleDetailEntity, handed to the host through ArticleDetailListener and rendered as HTML.
 * onAttach requires the host to implement that listener, so callback is set before any load.
 */
package com.norlaro.dgzp.legaladvice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.norlaro.dgzp.R;
import com.norlaro.dgzp.entity.ArticleDetailEntity;
import com.norlaro.dgzp.entity.ArticleDetailEntity.DetailEntity;
import com.norlaro.dgzp.content.PullRefreshFragment;
import com.norlaro.dgzp.loader.LoadListener;
import com.norlaro.dgzp.util.JsonParser;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class ArticleDetailFragment extends PullRefreshFragment implements LoadListener {

    /**
     * Zero when the fragment was created without arguments; saved in onSaveInstanceState so it
     * survives recreation.
     */
    private long articleId = 0;
    ArticleDetailEntity article = null;
    /**
     * Read by ArticleWebViewClient.onPageFinished, which copies it to an array and hands it to an
     * image batch loader.
     */
    ArrayList<String> imageUrls = new ArrayList<String>();
    
    private ArticleDetailListener callback = null;
    @SuppressLint("NewApi")
	private WebViewClient webViewClient = new ArticleWebViewClient(this);
    
    private ProgressBar progressBar;
    /**
     * Package-visible so ImageReplaceCallback can run its image-replacing JavaScript in it.
     */
    WebView webView;

    /**
     * Returns early when detached, because callback and webView belong to the attached state;
     * otherwise parses the JSON and renders its html with a null base URL.
     */
    private void loadArticle(String content, boolean fromCache) {
    	if (!isAdded()) return;
    	
    	// An empty or null cached result is dropped rather than parsed.
    	if (fromCache && TextUtils.isEmpty(content)) {
    		return;
    	}

       article = JsonParser.parseEntity(content, ArticleDetailEntity.class);
       // A failed parse or a missing data entry leaves the current page untouched and the host
       // uninformed.
       DetailEntity entity = article != null ? article.data : null;
    	
        if (entity != null) {
            callback.onArticleLoaded(article);
            webView.loadDataWithBaseURL(null, entity.html, "text/html", "UTF-8", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fresh creation reads the ID argument; recreation restores the value saved by
        // onSaveInstanceState under the same key.
        if (savedInstanceState == null) {
            Bundle bundle = getArguments();
            articleId = bundle != null ? bundle.getLong("ID") : 0;
        } else {
            articleId = savedInstanceState.getLong("com.example.izhihu.fragment.NewsDetailFragment.id");
        }

       

        DisplayMetrics metrics = new DisplayMetrics();   
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);   
        int screenWidth = metrics.widthPixels;   
        String width = "&width="+metrics.densityDpi;
       
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
        View view = inflater.inflate(R.layout.activity_articledetail, container, false);
        
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.ptr_layout);
        webView = (WebView) view.findViewById(R.id.webview);
        // 启用javascript  
        webView.getSettings().setJavaScriptEnabled(true);  
        webView.setWebViewClient(new ArticleRevealWebViewClient(this));
        // The progress bar stays up until onLoaded or onError reveals the content.
        setContentVisible(false);
        // Network images are blocked while the page loads.
        webView.getSettings().setBlockNetworkImage(true);
        webView.loadUrl("http://www.lawportal.example/m/Law/RegulationDetails?id=" + articleId);
        return view;
    }

    

    @Override
    protected void onRefreshData() {
        if (!isAdded()) return;
        
    }

    @Override
	public void onLoadStart() {
		
	}

	@Override
	public void onError(Exception e) {
		// Reveals the content first so the user is not left on the spinner, then ends the refresh
		// with the error.
		setContentVisible(true);
		finishRefreshWithError(e);
	}

	@Override
	public void onLoaded(String content) {
	}

	@Override
	public void onLoaded(String content, boolean fromUrl, boolean refresh) {
		if(isAdded()){
			// Every load result ends the pull-to-refresh indicator while attached.
			refreshLayout.setRefreshComplete();
        	
        	// Only a non-empty result fetched from a URL outside a refresh is rendered; passing
        	// fromCache true only repeats the empty check.
        	if (fromUrl && !refresh && !TextUtils.isEmpty(content)) {
        		loadArticle(content, true);
            }
        }
		// Content is revealed whether or not the result was rendered.
		setContentVisible(true);
	}

	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
       
        // The cast fails when the host does not implement ArticleDetailListener, and the rethrown
        // exception names the host.
        try {
            callback = (ArticleDetailListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement OnContentLoadListener");
        }
    }
    
	/**
	 * WebView and progress bar are always exclusive: one visible, the other gone.
	 */
	void setContentVisible(boolean visible) {
		webView.setVisibility(visible ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(visible ? View.GONE : View.VISIBLE);
	}

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads when restoring.
        outState.putLong("com.example.izhihu.fragment.NewsDetailFragment.id", articleId);
    }

}
