/*
 * Listener for the detail activity's refreshList that checks the network, then starts page loads.
 * The activity's loading flag guards against overlapping loads: each callback sets it to true
 * before calling loadPage, and nothing here clears it.
 */
package com.calsazo.education;

import android.content.Context;

import com.handmark.pulltorefresh.library.m;
import com.calsazo.network.NetworkUtils;
import com.calsazo.util.UiUtils;

/** 下拉刷新监听 */
final class EvaluateRefreshListener implements m {
	final ExerciseEvaluateDetailActivity activity;

	EvaluateRefreshListener(ExerciseEvaluateDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void a() {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			UiUtils.showToast((Context) activity, "没有网络了，检查一下吧！");
			// Without network, the toast shows and a task calls n() on refreshList 100 ms later;
			// no load starts.
			activity.refreshList.postDelayed(new EvaluateRetryRefreshTask(this), 100);
			return;
		}
		if (!activity.loading) {
			activity.loading = true;
			activity.resetPage();
			activity.loadPage(activity.page);
		}
	}

	@Override
	public final void b() {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			UiUtils.showToast((Context) activity, "没有网络了，检查一下吧！");
			activity.refreshList.postDelayed(new EvaluateLoadMoreRetryTask(this), 100);
			return;
		}
		// A missing or empty adapter means nothing has loaded yet, so b() resets the page the way
		// a() does; otherwise it requests activity.page without resetting it.
		if (activity.adapter == null || activity.adapter.getCount() == 0) {
			if (!activity.loading) {
				activity.loading = true;
				activity.resetPage();
				activity.loadPage(activity.page);
			}
			return;
		}
		if (!activity.loading) {
			activity.loading = true;
			activity.loadPage(activity.page);
		}
	}
}
