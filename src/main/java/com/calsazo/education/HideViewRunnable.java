/*
 * Hides QRCodeActivity's scanTopLayout, which ShowAnimationRunnable shows with an animation.
 */
package com.calsazo.education;

import android.view.View;

final class HideViewRunnable implements Runnable {
	final QRCodeActivity activity;

	HideViewRunnable(QRCodeActivity qrcodeactivity) {
		this.activity = qrcodeactivity;
	}

	public final void run() {
		this.activity.scanTopLayout.setVisibility(View.GONE);
	}
}
