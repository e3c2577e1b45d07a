/*
 * Opens a web page inside the app with JavaScript enabled, using a WebView built in code with no
 * layout file.
 */
package com.bratanex.aotifootball.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratanex.aotifootball.utils.AppConstants;

/**
 * Shows the page of the NEWS_INFO_URL extra in a full-screen WebView; without it, an empty page.
 */
public class NewsInfoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		// JavaScript is off by default in a WebView.
		webView.getSettings().setJavaScriptEnabled(true);
		// Links open inside this WebView instead of leaving the app.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		String url = getIntent().getStringExtra(AppConstants.NEWS_INFO_URL);
		// A missing extra gives null, and about:blank is loaded in its place.
		webView.loadUrl(url != null ? url : "about:blank");
	}
}
