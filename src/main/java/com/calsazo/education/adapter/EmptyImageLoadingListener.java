/*
 * An image-loading listener whose four callbacks all do nothing. MyAskCursorAdapter passes a new
 * one with each question image it loads, so start, completion, failure and cancellation trigger no
 * extra work.
 */
package com.calsazo.education.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class EmptyImageLoadingListener implements ImageLoadingListener {
	final MyAskCursorAdapter adapter;

	EmptyImageLoadingListener(MyAskCursorAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
	}
}
