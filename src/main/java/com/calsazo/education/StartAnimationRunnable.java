/*
 * Starts the scan line effect when scanContainer, scanLineView and the stored TranslateAnimation
 * are all present: it shows the container, runs the animation on the line and shows scanMaskView.
 * If any of the three is null, the run does nothing.
 */
package com.calsazo.education;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class StartAnimationRunnable implements Runnable {

	final QRCodeActivity activity;

	final TranslateAnimation animation;

	StartAnimationRunnable(QRCodeActivity qrcodeactivity,
			TranslateAnimation animation) {
		this.activity = qrcodeactivity;
		this.animation = animation;
	}

	public final void run() {
		if (this.activity.scanContainer != null && this.activity.scanLineView != null
				&& this.animation != null) {
			this.activity.scanContainer.setVisibility(View.VISIBLE);
			this.activity.scanLineView.startAnimation(this.animation);
			this.activity.scanMaskView.setVisibility(View.VISIBLE);
		}
	}
}
