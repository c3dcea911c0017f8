/*
 * Redraws EnterCircleActivity's unread indicators from two flags, starting with both views hidden.
 * showCount shows unreadCount capped at 99 and passes it to popupMenu; showDot shows the red dot
 * only when no count is shown, and marks dotPosition in the menu.
 */
package com.calsazo.education;

import android.view.View;

final class EnterCircleRefreshTask implements Runnable {
	final EnterCircleActivity activity;
	final boolean showCount;
	final boolean showDot;

	EnterCircleRefreshTask(EnterCircleActivity activity, boolean showCount, boolean showDot) {
		this.activity = activity;
		this.showCount = showCount;
		this.showDot = showDot;
	}

	@Override
	public final void run() {
		activity.redDotView.setVisibility(View.GONE);
		activity.messageCountView.setVisibility(View.GONE);
		if (showCount) {
			activity.messageCountView.setVisibility(View.VISIBLE);
			int aVal = activity.unreadCount >= 99 ? 99 : activity.unreadCount;
			activity.messageCountView.setText(String.valueOf(aVal));
			if (activity.popupMenu != null) {
				activity.popupMenu.updateCount(activity.maxCount, activity.unreadCount);
			}
		}
		if (showDot) {
			// With both flags true and, say, unreadCount 150, the view reads "99", the dot stays
			// hidden, and the menu still gets its dot.
			if (!showCount) {
				activity.redDotView.setVisibility(View.VISIBLE);
			}
			if (activity.popupMenu != null) {
				activity.popupMenu.showDot(activity.dotPosition);
			}
		}
		if (activity.popupMenu != null) {
			activity.popupMenu.refresh();
		}
	}
}
