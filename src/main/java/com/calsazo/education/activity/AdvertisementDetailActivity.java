/*
 * Shows an advertisement page in a JsBridge web view. start() puts a URL and a title into the
 * intent, and onCreate loads that URL and sets the title in the inherited title bar. Back and the
 * left title button both clear the container, destroy the web view and finish. Page stats go to
 * MobclickAgent on resume and pause.
 */
package com.calsazo.education.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.calsazo.base.BaseFragmentActivity;
import com.calsazo.education.R;
import com.umeng.analytics.MobclickAgent;

public class AdvertisementDetailActivity extends BaseFragmentActivity{
    private String helpUrl = "http://www.learning.example/app/v_3.2_faq.html";

    private final String logTag = "JsBridgeActivity";

    private final int retryLimit = 10;

    private String imageUrl;
    private String title;

    /**
     * The image_url extra is the address onCreate loads into the web view.
     */
    public static void start (Activity activity, String imageUrl, String title) {
        Intent intent = new Intent(activity, AdvertisementDetailActivity.class);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("title", title);

        activity.startActivity(intent);
    }

    private BridgeWebView webView;
    private LinearLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        imageUrl = getIntent().getStringExtra("image_url");
        title = getIntent().getStringExtra("title");

        setContentView(R.layout.layout_jsbridge);
        webView = (BridgeWebView) findViewById(R.id.advertisement_webview);
        container = (LinearLayout) findViewById(R.id.advertisement_detail_container);

        // 不需要滑动返回
        swipeBackLayout.setSwipeEnabled(false);

        // Loaded as a page address in the web view, not as an image.
        webView.loadUrl(imageUrl);

        mTitleTv.setText(title);
    }

    @Override
    public void onLeftClicked() {
        // The web view is removed from its container before destroy(), then finish() runs; the
        // destroyed view must not be used after this.
        container.removeAllViews();
        webView.destroy();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Back does the same teardown as the left button and calls neither super nor any web history
     * navigation, so it never steps back to an earlier page.
     */
    @Override
    public void onBackPressed() {
        container.removeAllViews();
        webView.destroy();
        finish();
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
