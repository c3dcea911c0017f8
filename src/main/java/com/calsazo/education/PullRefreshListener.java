/*
 * Handles pull gestures on RequestTeacherChoiceActivity's list: a() reloads page 1 when a network
 * is up and no load is running, and b() asks the activity to load more.
 */
package com.calsazo.education;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.m;
import com.calsazo.network.NetworkUtils;

final class PullRefreshListener implements m {
	
	final RequestTeacherChoiceActivity activity;
	
	PullRefreshListener(RequestTeacherChoiceActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void a() {
		if (!NetworkUtils.isNetworkConnected(activity.context)) {
			//网络不可用
			Toast.makeText(activity.context, "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
			// With no network, a RetryLoadRunnable2 posted 100 ms later calls refreshList.n().
			activity.refreshList.postDelayed(new RetryLoadRunnable2(this), 100L);
		} else if (!activity.loading) {
			// Set before the request, so another a() during loading does nothing.
			activity.loading = true;
			activity.pageIndex = 1;
			activity.loadMedias(activity.questionId, activity.mediaType, activity.pageIndex);
		}
	}
	@Override
	public final void b() {
		
		RequestTeacherChoiceActivity.loadMore(activity);
	}
}
