/*
 * Receives image-loader callbacks for one banner ImageView. It acts only on completion, when it
 * puts the bitmap into the view it was built with. Start, failure and cancellation do nothing, so
 * the view stays empty if loading does not succeed.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class BannerImageLoadListener implements ImageLoadingListener {
    final BannerAdapter adapter;
    final ImageView imageView;

    BannerImageLoadListener(BannerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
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
        // A null bitmap leaves the view's current content unchanged.
        if (loadedImage != null) {
            imageView.setImageBitmap(loadedImage);
        }
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }
}
