/*
 * Image loader callback that, after a successful load, stores the loaded URL as the view's tag;
 * UiUtils.loadImage compares this tag to skip reloading the same URL. All other events are
 * ignored.
 */
package com.calsazo.util;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageTagListener implements ImageLoadingListener {
	ImageTagListener() {
	}

	public final void onLoadingStarted(String loadImgUrl, View view) {
	}

	public final void onLoadingFailed(String loadImgUrl, View view, FailReason failReason) {
	}

	public final void onLoadingComplete(String loadImgUrl, View nakedView, Bitmap loadedImage) {
		if (nakedView != null) {
			nakedView.setTag(loadImgUrl);
		}
	}

	public final void onLoadingCancelled(String loadImgUrl, View view) {
	}
}
