/*
 * Refresh listener for the member list that shares the loadingMore flag and page counter with the
 * fragment. Offline, each callback shows a toast, posts a retry runnable to the list view after
 * 100 ms, and reports EmptyView.MODE_SOCIAL to refreshHelper. Online, a() restarts from page 1.
 * b() restarts from page 1 only when the adapter is null or empty, and otherwise loads the current
 * page.
 */
package com.calsazo.education.fragment;

import android.widget.Toast;

import com.calsazo.education.util.EmptyView;
import com.calsazo.network.NetworkUtils;

final class XxbMemberRefreshListener implements com.handmark.pulltorefresh.library.m {
    XxbMemberRefreshListener(XxbMemberFragment fragment) {
        this.fragment = fragment;
    }

    final XxbMemberFragment fragment;

    @Override
    public void a() {
        if (!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
            // "没有网络了，检查一下吧！"
            Toast.makeText(fragment.getActivity(), "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
            fragment.listView.postDelayed(new XxbRetryRunnableTop(this), 100);
            // The empty-view result is reported at once, before the retry runnable fires.
            fragment.refreshHelper.onResult(EmptyView.MODE_SOCIAL);
        } else {
            // loadingMore is set before the request, then the page is reset so the reload
            // starts from the first page.
            if (!fragment.loadingMore) {
                fragment.loadingMore = true;
                fragment.page = 1;
                fragment.loadPage(fragment.page);
            }
        }
    }

    @Override
    public void b() {
        if (!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
            // "没有网络了，检查一下吧！"
            Toast.makeText(fragment.getActivity(), "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
            fragment.listView.postDelayed(new XxbRetryRunnableBottom(this), 100);
            fragment.refreshHelper.onResult(EmptyView.MODE_SOCIAL);
        } else {
            if (fragment.adapter == null || fragment.adapter.getCount() == 0) {
                if (!fragment.loadingMore) {
                    fragment.loadingMore = true;
                    fragment.page = 1;
                    fragment.loadPage(fragment.page);
                }
            } else {
                // With items present, the page counter is not reset, and loadingMore keeps a
                // second request from starting until it is cleared.
                if (!fragment.loadingMore) {
                    fragment.loadingMore = true;
                    fragment.loadPage(fragment.page);
                }
            }
        }
    }
}
