/*
 * Displays a web page in a WebView, taking the address from the "imageUrl" intent extra and the
 * header text from the "title" extra. JavaScript and built-in zoom are turned on, navigation goes
 * through OpsDetailWebViewClient, and an empty or missing address leaves the view blank.
 */
package com.calsazo.education;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.calsazo.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public class OpsDetailActivity extends BaseFragmentActivity{
	private LinearLayout rootLayout;
	private WebView webView;
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		rootLayout = (LinearLayout) findViewById(R.id.ops_detail_web_root);
		webView = (WebView) findViewById(R.id.ops_detail_web);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		String url = getIntent().getStringExtra("imageUrl");
		String title = getIntent().getStringExtra("title");
		mTitleTv.setText(title);
		webView.setWebViewClient(new OpsDetailWebViewClient(this));
		if (!TextUtils.isEmpty(url))
			webView.loadUrl(url);
	}
	@Override
	protected void onDestroy() {
		// The WebView is removed from its parent before destroy(); any Throwable from either step
		// is reported to analytics, so super.onDestroy still runs.
		try {
			if (rootLayout != null) {
				rootLayout.removeAllViews();
			}
			if (webView != null) {

				webView.destroy();
			}
		} catch (Throwable e) {
			MobclickAgent.reportError(this, "ops detail destroy error");
		}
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
