/*
 * Shows a title-less screen whose WebView loads the URL passed in the starting intent, and keeps
 * the page and any links followed from it inside this activity.
 */
package com.syterio.companyshow.spzp.application;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syterio.companyshow.spzp.R;

/**
 * 详情页面，显示上一个页面带过来的"url"
 */
public class HomePageNewsActivity extends Activity {

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The title feature must be requested before setContentView, because after that the window
		// is already built and the request fails.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home_page_news_activity);
		webView = (WebView) findViewById(R.id.webView);
		// 链接在本页面内打开，不跳到浏览器
		webView.setWebViewClient(new WebViewClient());
		webView.loadUrl(getIntent().getStringExtra("url"));
	}
}
