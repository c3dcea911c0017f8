/*
 * Receives Universal Image Loader callbacks for the question image. A loaded bitmap goes into
 * DrawFragment2's imageView, while a failure, a cancellation or a null bitmap each show a long
 * toast.
 */
package com.melravan.whiteboard;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class QuestionImageLoadListener implements ImageLoadingListener {
	final DrawFragment2 fragment;

	QuestionImageLoadListener(DrawFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onLoadingStarted(final String imageUri, final View view) {
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// The toast shows the name of the failure type taken from FailReason.
		Toast.makeText(fragment, failReason.getType().toString(), Toast.LENGTH_LONG).show();
	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap instead shows a toast saying that there is no question image.
		if (loadedImage != null) {
			fragment.imageView.setImageBitmap(loadedImage);
		} else {
			Toast.makeText(fragment, "没有题目图片", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
		Toast.makeText(fragment, "canceled", Toast.LENGTH_LONG).show();
	}
}
