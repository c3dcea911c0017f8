/*
 * Implements m for SelectKnowledgePointActivity, with an empty a. When the network is up and no
 * load is running, b reloads knowledge points for the current grade, subject and knowledge.
 * Without a network, b shows a toast and posts SelectKnowledgeRetryRunnable on the refresh view,
 * which runs 100 ms later.
 */
package com.calsazo.education.activity;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.m;
import com.calsazo.network.NetworkUtils;

final class SelectKnowledgeRefreshListener implements m {
    final SelectKnowledgePointActivity activity;

    SelectKnowledgeRefreshListener(SelectKnowledgePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
        if (NetworkUtils.isNetworkConnected(activity.context)) {
            // The loading flag keeps a second request from starting while one is still running.
            // access$2800 runs before loadKnowledge is called.
            if (!activity.loading) {
                SelectKnowledgePointActivity.access$2800(activity);
                activity.loadKnowledge(activity.grade, activity.subject, activity.knowledge);
            }
        } else {
            Toast.makeText(activity.context, "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
            activity.refreshView.postDelayed(new SelectKnowledgeRetryRunnable(this), 100);
        }
    }
}
