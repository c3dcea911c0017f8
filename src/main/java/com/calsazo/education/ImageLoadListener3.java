/*
 * When Universal Image Loader finishes, the bitmap goes into the touchImage view's inner
 * imageView, that view is made visible and the progress bar is hidden; the start, failure and
 * cancel callbacks do nothing.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadListener3 implements ImageLoadingListener{
		
	final CWSeeImageActivity activity;
	ImageLoadListener3(CWSeeImageActivity activity)
	{
		this.activity = activity;
	}
		@Override
		public final void onLoadingStarted(String imageUri, View view)
		{
		}

		/**
		 * On failure the progress bar stays visible and the image view is left unchanged.
		 */
		@Override
		public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
		{
		}

		@Override
		public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
		{
			activity.touchImage.imageView.setImageBitmap(loadedImage);
			activity.touchImage.setVisibility(View.VISIBLE);
			activity.progressBar.setVisibility(View.GONE);
		}

		@Override
		public final void onLoadingCancelled(String imageUri, View view)
		{
		}
	}
