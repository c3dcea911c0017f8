/*
 * Cordova DroidGap activity that loads the "url" extra into the layout's CordovaWebView. It sets a
 * fixed title and a back button, and reports resume and pause to both analytics agents.
 */
package com.calsazo.education;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import org.apache.cordova.CordovaWebView;
import org.apache.cordova.DroidGap;

public class AnswerEarnScoreWebViewActivity extends DroidGap implements DialogInterface.OnDismissListener{
	/**
	 * These static fields hold the most recently created instance and its title view, and each
	 * onCreate overwrites them.
	 */
	private static TextView titleView;
	private static AnswerEarnScoreWebViewActivity instance;
	private ImageButton backButton;

	private String url;
	private String content;

	public String title = null;
	public String subtitle = null;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A page load times out after 30000 ms, that is 30 seconds. The splash screen uses an
		// empty drawable.
		super.setIntegerProperty("loadUrlTimeoutValue", 30000);
		super.setIntegerProperty("splashscreen", R.drawable.empty);

		setContentView(R.layout.activity_webview);

		instance = this;

		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		content = intent.getStringExtra("content");

		backButton = (ImageButton)findViewById(R.id.back);
		titleView = (TextView)findViewById(R.id.title);
		// appView is taken from the inflated layout before loadUrl, so the page renders inside
		// this screen rather than a view the base class creates.
		appView = (CordovaWebView)findViewById(R.id.app_view);
		titleView.setText("帖子详情");

		backButton.setOnClickListener(new BackClickListener(this));

		// Clears any fullscreen flag so the status bar stays visible above the title bar.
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
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
