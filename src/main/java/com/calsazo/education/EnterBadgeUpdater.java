/*
 * Posted to the UI thread by EnterCountCallback to show messageCount on badgeView, with any count
 * above 99 shown as "99"; nothing happens when badgeView is null.
 */
package com.calsazo.education;

import android.view.View;

final class EnterBadgeUpdater implements Runnable {
	final EnterCountCallback callback;

	EnterBadgeUpdater(EnterCountCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		if (callback.activity.badgeView != null) {
			String s = "";
			if (callback.activity.messageCount > 99) {
				s = "99";
			} else {
				s = callback.activity.messageCount + "";
			}
			callback.activity.badgeView.setText(s);
			callback.activity.badgeView.setVisibility(View.VISIBLE);
		}
	}
}
