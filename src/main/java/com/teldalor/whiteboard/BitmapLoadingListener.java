/*
 * Adapts Universal Image Loader callbacks for one BitmapStroke to a BitmapLoadCallback. On success
 * it sizes the stroke's bounds and hands over the loaded bitmap; on failure it reports
 * onLoadFailed.
 */
package com.teldalor.whiteboard;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class BitmapLoadingListener implements ImageLoadingListener {

	final BitmapStroke stroke;
	private final BitmapLoadCallback callback;
	
	BitmapLoadingListener(BitmapStroke stroke, BitmapLoadCallback callback) {
		this.stroke = stroke;
		this.callback = callback;
	}

	/**
	 * Start and cancel are ignored, so a cancelled load never reaches the callback.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		callback.onLoadFailed();
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Bounds are anchored at the origin with the size given to the stroke, not the loaded
		// image's size. initBounds has no effect if the bounds are already set.
		stroke.initBounds(new PointF(0, 0), stroke.width, stroke.height);
		Log.d("BitmapStroke","width" + stroke.width + " height " + stroke.height);
		// The bitmap goes only to the callback; this listener does not store it on the stroke.
		callback.onLoadComplete(loadedImage);
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
		
	}
	
}
