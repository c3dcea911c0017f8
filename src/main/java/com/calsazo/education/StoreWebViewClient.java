/*
 * Loads each link clicked in the store web view into that same view, then returns the superclass
 * decision for the URL.
 */
package com.calsazo.education;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class StoreWebViewClient extends WebViewClient {
    final StoreFragment fragment;

    StoreWebViewClient(StoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return super.shouldOverrideUrlLoading(view, url);
    }
}
