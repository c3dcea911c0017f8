/*
 * Shows a post detail page in a Cordova web view. onCreate sets Cordova's load timeout and splash
 * image, inflates a layout with its own header, binds the Cordova view from that layout and loads
 * the url extra. The header's back button calls onBackPressed. Analytics go to MobclickAgent and
 * TCAgent on resume and pause. A static field holds the live instance from onCreate to onDestroy.
 */
package com.calsazo.education.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calsazo.education.R;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.DroidGap;

public class AnswerEarnScoreWebViewActivity extends DroidGap implements DialogInterface.OnDismissListener{
	private static AnswerEarnScoreWebViewActivity instance; // 唯一实例
	public String cachedUrl = null;

	public String cachedContent = null;
	
	private String url;
	private String content;
	private ImageButton backButton;
	private TextView titleView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setIntegerProperty("loadUrlTimeoutValue", 30000); // 设置超时时间
		super.setIntegerProperty("splashscreen", R.drawable.ic_launcher); // 设置应用程序启动页面
		setContentView(R.layout.layout_webview);
		instance = this;
		
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		content = intent.getStringExtra("content");
		backButton = (ImageButton) findViewById(R.id.header_left_back);
		titleView = (TextView) findViewById(R.id.header_title_text);
		// appView is the inherited Cordova view field; it is pointed at this layout's view before
		// loadUrl, so the page loads there.
		appView = (CordovaWebView)findViewById(R.id.response_data_view);
		titleView.setText("帖子详情");
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		// Clearing fullscreen keeps the status bar visible above the custom header.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		loadUrl(url);
		
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		TCAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		TCAgent.onPause(this);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
	}

	@Override
	public void onDestroy() {
		// Cleared before super.onDestroy so that the static field does not hold a finished
		// activity.
		instance = null;
		super.onDestroy();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
