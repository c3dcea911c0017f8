/*
 * Updates the unread badge of EnterCircleActivityNew: with showCount the count view shows
 * unreadCount capped at 99 and popupMenu gets maxCount and the count; otherwise the view is
 * hidden. popupMenu is refreshed in both cases when present.
 */
package com.calsazo.education;

import android.view.View;

final class EnterCircleNewRefreshTask implements Runnable {
	final EnterCircleActivityNew activity;
	final boolean showCount;

	EnterCircleNewRefreshTask(EnterCircleActivityNew activity, boolean showCount) {
		this.activity = activity;
		this.showCount = showCount;
	}

	@Override
	public final void run() {
		if (showCount) {
			activity.messageCountView.setVisibility(View.VISIBLE);
			int aVal = activity.unreadCount >= 99 ? 99 : activity.unreadCount;
			activity.messageCountView.setText(String.valueOf(aVal));
			if (activity.popupMenu != null) {
				activity.popupMenu.setBadge(activity.maxCount, activity.unreadCount);
			}
		} else {
            activity.messageCountView.setVisibility(View.GONE);
		}
		if (activity.popupMenu != null) {
			activity.popupMenu.refresh();
		}
	}
}
