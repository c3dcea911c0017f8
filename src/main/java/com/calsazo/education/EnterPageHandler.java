/*
 * Moves bannerPager to the item whose index arrives as the message's what, e.g. what 2 shows item
 * 2.
 */
package com.calsazo.education;

import android.os.Handler;
import android.os.Message;

final class EnterPageHandler extends Handler {
	final EnterActivity activity;

	EnterPageHandler(EnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.bannerPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}
}
