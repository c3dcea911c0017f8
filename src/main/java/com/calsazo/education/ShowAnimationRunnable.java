/*
 * Shows scanTopLayout and plays the camera_scan_top animation on scanTopView, loading a new
 * Animation on each run; HideViewRunnable hides the layout again.
 */
package com.calsazo.education;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

final class ShowAnimationRunnable implements Runnable {
	final QRCodeActivity activity;

	ShowAnimationRunnable(QRCodeActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		this.activity.scanTopLayout.setVisibility(View.VISIBLE);
		Animation animation = AnimationUtils.loadAnimation(this.activity, R.anim.camera_scan_top);
		this.activity.scanTopView.startAnimation(animation);
	}
}
