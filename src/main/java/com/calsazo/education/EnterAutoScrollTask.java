/*
 * Loop that drives banner auto-scroll: while autoScrollRunning is true it sends the current page
 * index to pageHandler if autoScrollEnabled, then calls advancePage.
 */
package com.calsazo.education;

final class EnterAutoScrollTask implements Runnable {
	final EnterActivity activity;

	EnterAutoScrollTask(EnterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		while (activity.autoScrollRunning) {
			if (activity.autoScrollEnabled) {
				activity.pageHandler.sendEmptyMessage(activity.currentPage.get());
			}
			activity.advancePage();
		}
	}
}
