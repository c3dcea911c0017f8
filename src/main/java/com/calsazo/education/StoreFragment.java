/*
 * Fragment whose content is a plain WebView, with Umeng page tracking tied to resume and pause.
 */
package com.calsazo.education;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.calsazo.education.widget.FrameFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 商城fragment
 */
public class StoreFragment extends FrameFragment {

    private View rootView;

    @Override
    protected final View createContentView(LayoutInflater inflater) {
        rootView = inflater.inflate(R.layout.store_frag_layout, null);
        WebView webView = (WebView) rootView.findViewById(R.id.mall_webview);
        // Navigation events go to StoreWebViewClient, which is given this fragment; the view loads
        // a fixed external address as soon as it is created.
        webView.setWebViewClient(new StoreWebViewClient(this));
        webView.loadUrl("http://www.baidu.com");
        return rootView;
    }

    @Override
    protected final void initViews() {

    }

    @Override
    public final void loadData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same class name, so Umeng pairs them
        // into one page visit.
        MobclickAgent.onPageStart(StoreFragment.class.getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(StoreFragment.class.getName());
    }
}
