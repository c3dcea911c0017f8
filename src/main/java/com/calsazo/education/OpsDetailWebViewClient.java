/*
 * WebView client for OpsDetailActivity. It returns false from shouldOverrideUrlLoading, so every
 * link loads in the same WebView instead of going to another app.
 */
package com.calsazo.education;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class OpsDetailWebViewClient extends WebViewClient {
    final OpsDetailActivity activity;

    OpsDetailWebViewClient(OpsDetailActivity sourceActivity) {
        super();
        activity = sourceActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }
}
