/*
 * Shows the bitmap loaded for SendHelpActivity in its preview image once loading completes. The
 * start, failure and cancel callbacks leave the preview as it was.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class GifImageLoadListener implements ImageLoadingListener {
    final SendHelpActivity activity;

    GifImageLoadListener(SendHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
            FailReason failReason) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
            Bitmap loadedImage) {
        // The loaded bitmap is written straight into the preview view, whatever view the loader
        // was given.
        activity.previewImage.setImageBitmap(loadedImage);
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
