/*
 * Shows a fixed FAQ page inside a BridgeWebView, loaded once in onCreate, with "FAQ" as the screen
 * title. Analytics sessions are tracked on resume and pause.
 */
package com.calsazo.education.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.umeng.analytics.MobclickAgent;

public class FAQActivity extends BaseFragmentActivity {

	private Context context;

	private BridgeWebView webView;
	private final String tag = "JsBridgeActivity";

	/**
	 * from is cast to Activity, so it must be one.
	 */
	public static void start(final Context from) {
		((Activity)from).startActivity(new Intent((Activity) from, FAQActivity.class));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;

		setContentView(R.layout.activity_jsbridge);

		webView = (BridgeWebView) findViewById(R.id.webView);

		// currentUrl starts as the FAQ page and is the URL that gets loaded.
		currentUrl = faqUrl;
		webView.loadUrl(currentUrl);
	}

	private String currentUrl;
	
	private String faqUrl = "http://www.edu-portal.example/app/v_3.2_faq.html";

	@Override
	public String title() {
		return "FAQ";
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
