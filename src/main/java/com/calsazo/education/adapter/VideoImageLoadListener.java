/*
 * Receives thumbnail load results for a video row. On success, the bitmap becomes the thumbnail
 * view's background and the foreground image is cleared. Cancellation, failure and start events
 * are ignored.
 */
package com.calsazo.education.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class VideoImageLoadListener implements ImageLoadingListener {
	final VideoCursorAdapter adapter;
	final VideoViewHolder holder;

	VideoImageLoadListener(VideoCursorAdapter videoCursorAdapter, VideoViewHolder holder) {
		this.adapter = videoCursorAdapter;
		this.holder = holder;
	}

	@Override
	public final void onLoadingCancelled(String s, View view) {
	}

	@Override
	public final void onLoadingComplete(String s, View view, Bitmap bitmap) {
		// A null bitmap leaves the view as it was.
		if(bitmap != null) {
			holder.thumbnail.setBackgroundDrawable(new BitmapDrawable(bitmap));
			// With the image drawable cleared, the bitmap is drawn only as the background, which
			// stretches to the view's bounds instead of following its scale type.
			holder.thumbnail.setImageDrawable(null);
		}
	}

	@Override
	public final void onLoadingFailed(String s, View view, FailReason failReason) {
	}

	@Override
	public final void onLoadingStarted(String s, View view) {
	}
}
