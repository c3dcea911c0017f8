package com.calsazo.education;

/**
 * Hides the rescan controls and starts scanning again.
 */
final class HidePreviewRunnable implements Runnable {
	final QRCodeActivity activity;

	HidePreviewRunnable(QRCodeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		// Set before startScan so preview frames arriving right away are decoded.
		this.activity.isScanning = true;
		// 8 is View.GONE.
		this.activity.rescanButton.setVisibility(8);
		this.activity.rescanTipView.setVisibility(8);
		this.activity.startScan();
	}
}
