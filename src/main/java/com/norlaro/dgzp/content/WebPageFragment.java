/*
 * Displays one web page whose address comes from the "url" argument, with a progress bar showing
 * until the load completes. onCreateView hides the web view, blocks network images and starts
 * loading. WebPageClient then swaps the views and unblocks images in onPageFinished, reaching back
 * through the package-visible webView field.
 */
package com.norlaro.dgzp.content;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.norlaro.dgzp.R;

public class WebPageFragment extends Fragment{
	private ProgressBar progressBar;
	private String url=null;
	
	/**
	 * Package-visible so WebPageClient can reach its settings; null until onCreateView.
	 */
	WebView webView = null;
	
	final void setContentVisible(boolean visible) {
		webView.setVisibility(visible?View.VISIBLE:View.GONE);
		progressBar.setVisibility(visible?View.GONE:View.VISIBLE);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_webview, container, false);
        progressBar = (ProgressBar) root.findViewById(R.id.progress);
        webView = (WebView) root.findViewById(R.id.webPage);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Runs only after both views are found, since setContentVisible touches each of them.
        setContentVisible(false);
        webView.setWebViewClient(new WebPageClient(this));
        // Images stay blocked until onPageFinished, where WebPageClient lifts the block.
        webSettings.setBlockNetworkImage(true); 
        webView.loadUrl(url);
        return root;
    }

}
