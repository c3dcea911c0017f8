/*
 * Listener of type m for MoreMediasActivity: a() runs a refresh from a reset page index, and b()
 * delegates to loadMediasIfIdle.
 */
package com.calsazo.education;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.m;
import com.calsazo.network.NetworkUtils;

final class MoreMediasRefreshListener implements m {
    final MoreMediasActivity activity;

    MoreMediasRefreshListener(MoreMediasActivity moreMediasActivity) {
        this.activity = moreMediasActivity;
    }

    @Override
    public void a() {
        if (!NetworkUtils.isNetworkConnected(this.activity.context)) {
            Toast.makeText(this.activity.context, "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
            // With no network, a toast is shown and RetryLoadRunnable is posted 100 ms later to
            // call n() on the list view; no request is made.
            this.activity.listView.postDelayed(new RetryLoadRunnable(this), 100L);
        } else if (!this.activity.loading) {
            this.activity.loading = true;
            MoreMediasActivity.resetPageIndex(this.activity);
            this.activity.loadMedias(this.activity.questionId, this.activity.mediaJson, this.activity.pageIndex);
        }
    }

    @Override
    public void b() {
        MoreMediasActivity.loadMediasIfIdle(this.activity);
    }
}
