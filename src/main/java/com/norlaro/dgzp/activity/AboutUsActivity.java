/*
 * Shows the about page in a WebView with a progress spinner in front of it. onCreate sets a custom
 * action bar with a title and a back button, hides the page, attaches AboutUsWebViewClient and
 * then starts loading the remote page. showContent switches between the page and the spinner, and
 * the page starts out hidden.
 */
package com.norlaro.dgzp.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.norlaro.dgzp.R;

/*
 * About us
 */
public class AboutUsActivity extends BaseActivity {
	private ProgressBar progressBar;
	WebView webView = null;

	/**
	 * Keeps the two views mutually exclusive: true shows the page and hides the spinner, and false
	 * does the reverse.
	 */
	final void showContent(boolean showBox) {
		webView.setVisibility(showBox ? View.VISIBLE : View.GONE);
		progressBar.setVisibility(showBox ? View.GONE : View.VISIBLE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);

		getSupportActionBar().setDisplayOptions(
				ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.actionbar);

		TextView textView = (TextView) getSupportActionBar()
				.getCustomView().findViewById(R.id.title);
		textView.setText("关于我们");
		Button btnBack = (Button) getSupportActionBar()
				.getCustomView().findViewById(R.id.back);
		btnBack.setOnClickListener(new AboutUsFinishListener(this));

		progressBar = (ProgressBar) findViewById(R.id.progress);

		webView = (WebView) findViewById(R.id.webPage);
		webView.getSettings().setJavaScriptEnabled(true);
		// The page starts hidden with the spinner showing, and loading begins only after the
		// client below is attached.
		showContent(false);

		webView.setWebViewClient(new AboutUsWebViewClient(this));
		// Images from the network are blocked while the page loads, but text and scripts still
		// load.
		webView.getSettings().setBlockNetworkImage(true);
		webView.loadUrl("http://www.app-server.example/Home/AboutUs");
	}

}
