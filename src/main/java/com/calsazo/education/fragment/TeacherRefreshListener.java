/*
 * Handles the pull gestures on the teacher list. a() shows a toast and posts
 * TeacherRetryPullRunnable after 100 ms when offline, and otherwise starts a load unless one is
 * already running. b() calls reload with no connectivity or loading check.
 */
package com.calsazo.education.fragment;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.m;
import com.calsazo.network.NetworkUtils;

final class TeacherRefreshListener implements m {
    final TeacherFragment fragment;

    TeacherRefreshListener(TeacherFragment teacherFragment) {
        this.fragment = teacherFragment;
    }

    @Override // com.handmark.pulltorefresh.library.m
    public final void a() {
        if (!NetworkUtils.isNetworkConnected(this.fragment.getActivity())) {
            Toast.makeText(this.fragment.getActivity(), "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
            this.fragment.listView.postDelayed(new TeacherRetryPullRunnable(this), 100);
        } else if (!this.fragment.loading) {
            // The flag is raised before startLoading, so a second pull during the load is ignored.
            this.fragment.loading = true;
            TeacherFragment.startLoading(this.fragment);
        }
    }

    @Override // com.handmark.pulltorefresh.library.m
    public final void b() {
        TeacherFragment.reload(this.fragment);
    }
}
