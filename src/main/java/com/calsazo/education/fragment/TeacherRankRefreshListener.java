/*
 * Refresh listener for the teacher rank list. Offline, both callbacks show a toast and post a
 * retry runnable to the list view after 100 ms. Online, a() reloads from offset 0 and b() appends
 * from the item count.
 */
package com.calsazo.education.fragment;

import android.widget.Toast;

import com.calsazo.network.NetworkUtils;

final class TeacherRankRefreshListener implements com.handmark.pulltorefresh.library.m
{
	TeacherRankRefreshListener( TeacherRankFragement fragment)
	{
		this.fragment = fragment;
	}

	final TeacherRankFragement fragment;

	@Override
	public void a() {
        if (!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
            // "没有网络了，检查一下吧！"
            Toast.makeText(fragment.getActivity(), "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
            fragment.listView.postDelayed(new TeacherRankRetryRunnable(this), 100);
        } else {
            // The loading flag blocks a second reload while it is set.
            if (!fragment.loading) {
                fragment.loading = true;
                fragment.loadData(true, 0);
            }
        }
    }

	@Override
	public void b()
	{
		if (!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
			// "没有网络了，检查一下吧！"
			Toast.makeText(fragment.getActivity(), "没有网络了，检查一下吧！", Toast.LENGTH_SHORT).show();
			fragment.listView.postDelayed(new TeacherRankRetryRunnableLoadMore(this), 100);
		} else {
			if (fragment.adapter == null || fragment.adapter.getCount() == 0) {
				if (!fragment.loading) {
					fragment.loading = true;
					fragment.loadData(true, 0);
				}
			} else {
				// The offset is the item count, so 20 items gives loadData(false, 20); this path
				// does not consult the loading flag.
				fragment.loadData(false, fragment.adapter.getCount());
			}
		}
	}
}
