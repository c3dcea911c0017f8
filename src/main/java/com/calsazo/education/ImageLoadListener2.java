/*
 * Drives ShowImageActivity's views through an image load. The zoomable view is hidden while
 * loading starts and shown with the hint hidden once the bitmap arrives. The bitmap is then stored
 * on the activity and passed to setupZoomButtons.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class ImageLoadListener2 implements ImageLoadingListener {
    final ShowImageActivity activity;

    ImageLoadListener2(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        activity.zoomImageView.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
        // On failure the zoom view stays hidden and only the hint text changes.
        activity.hintText.setText("图片加载失败...");
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        activity.zoomImageView.setVisibility(View.VISIBLE);
        activity.hintText.setVisibility(View.GONE);
        // The bitmap must be stored before setupZoomButtons, which receives the same stored
        // reference.
        activity.decodedBitmap = loadedImage;
        activity.setupZoomButtons(activity.decodedBitmap);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
