/*
 * Pauses scanning and offers a rescan. It clears isScanning and the scan line animation, shows the
 * rescan button and tip, and makes the activity their click listener. HidePreviewRunnable reverses
 * this.
 */
package com.calsazo.education;

import android.view.View;

final class ShowScanViewRunnable implements Runnable {
	final QRCodeActivity activity;

	ShowScanViewRunnable(QRCodeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.isScanning = false;
		this.activity.scanLineView.clearAnimation();
		this.activity.rescanButton.setVisibility(View.VISIBLE);
		this.activity.rescanTipView.setVisibility(View.VISIBLE);
		this.activity.rescanTipView.setOnClickListener(this.activity);
		this.activity.rescanButton.setOnClickListener(this.activity);
	}
}
