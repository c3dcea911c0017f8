/*
 * Second refresh listener for the member list, sharing loadingMore and page with
 * XxbMemberRefreshListener. Offline, it only reports EmptyView.MODE_SOCIAL, with no toast and no
 * retry.
 */
package com.calsazo.education.fragment;

import com.calsazo.education.util.EmptyView;
import com.calsazo.network.NetworkUtils;

final class XxbMemberRefreshListenerTwo implements com.handmark.pulltorefresh.library.j {
    XxbMemberRefreshListenerTwo(XxbMemberFragment fragment) {
        this.fragment = fragment;
    }

    final XxbMemberFragment fragment;

    @Override
    public void a() {
        if (!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
            fragment.refreshHelper.onResult(EmptyView.MODE_SOCIAL);
        } else {
            // A null or empty adapter restarts from page 1; otherwise the current page is loaded
            // as it stands. Either way, a load starts only when loadingMore is clear.
            if (fragment.adapter == null || fragment.adapter.getCount() == 0) {
                if (!fragment.loadingMore) {
                    fragment.loadingMore = true;
                    fragment.page = 1;
                    fragment.loadPage(fragment.page);
                }
            } else {
                if (!fragment.loadingMore) {
                    fragment.loadingMore = true;
                    fragment.loadPage(fragment.page);
                }
            }
        }
    }
}
