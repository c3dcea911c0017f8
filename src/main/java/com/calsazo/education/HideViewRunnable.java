package com.calsazo.education;

/**
 * Hides the top scan banner.
 */
final class HideViewRunnable implements Runnable {
	final QRCodeActivity activity;

	HideViewRunnable(QRCodeActivity qrcodeactivity) {
		this.activity = qrcodeactivity;
	}

	public final void run() {
		// 8 is View.GONE.
		this.activity.scanTopLayout.setVisibility(8);
	}
}
