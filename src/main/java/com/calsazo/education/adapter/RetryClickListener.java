/*
 * Click handler for retrying an item. Offline it shows a toast, when logged in it calls
 * CircleAdapter.retryLoad with the stored id and position, and otherwise it sends the user to
 * login.
 */
package com.calsazo.education.adapter;

import android.view.View;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;

final class RetryClickListener implements View.OnClickListener {
    final CircleAdapter owner;
    final String id;
    final int position;

    RetryClickListener(CircleAdapter circleAdapter, String id2, int position2) {
        owner = circleAdapter;
        id = id2;
        position = position2;
    }

    @Override
    public final void onClick(View v) {
        // The network check comes first, so an offline user is told so before any login check is
        // made.
        if (!NetworkUtils.isNetworkConnected(owner.mContext)) {
            UiUtils.showToast(owner.mContext, "没有网络了，检查一下吧！");
        } else if (AppPreferences.isLoggedIn(owner.mContext)) {
            CircleAdapter.retryLoad(owner, id, position);
        } else {
            UiUtils.gotoLogin(owner.mContext);
        }
    }
}
