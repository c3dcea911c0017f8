/*
 * Sets isScanning so QRPreviewCallback decodes frames again, hides the rescan button and tip, then
 * calls startScan; ShowScanViewRunnable does the opposite.
 */
package com.calsazo.education;

import android.view.View;

final class HidePreviewRunnable implements Runnable {
	final QRCodeActivity activity;

	HidePreviewRunnable(QRCodeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.isScanning = true;
		this.activity.rescanButton.setVisibility(View.GONE);
		this.activity.rescanTipView.setVisibility(View.GONE);
		this.activity.startScan();
	}
}
