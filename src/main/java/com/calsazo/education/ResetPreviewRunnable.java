/*
 * Clearing isScanning makes QRPreviewCallback ignore new frames, and the scan line animation is
 * stopped.
 */
package com.calsazo.education;

final class ResetPreviewRunnable implements Runnable {
	final QRCodeActivity activity;

	ResetPreviewRunnable(QRCodeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.isScanning = false;
		this.activity.scanLineView.clearAnimation();
	}
}
