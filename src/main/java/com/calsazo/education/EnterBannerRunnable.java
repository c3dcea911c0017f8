/*
 * UI-thread step posted by EnterBannerCallback that calls showBanners after the banner arrays are
 * set.
 */
package com.calsazo.education;

final class EnterBannerRunnable implements Runnable {
	final EnterBannerCallback callback;

	EnterBannerRunnable(EnterBannerCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		callback.activity.showBanners();
	}
}
