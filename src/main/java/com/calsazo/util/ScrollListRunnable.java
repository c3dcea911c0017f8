/*
 * Runnable that smoothly scrolls the inner list of a pull-to-refresh view to position 0;
 * UiUtils.scrollListToTop posts it.
 */
package com.calsazo.util;


import com.handmark.pulltorefresh.library.PullToRefreshListView;

final class ScrollListRunnable implements Runnable {
	final PullToRefreshListView listView;
	final int position;

	ScrollListRunnable(PullToRefreshListView listView) {
		this.listView = listView;
		position = 0;
	}

	public final void run() {
		listView.getRefreshableView().smoothScrollToPosition(position);
	}
}
