/*
 * Image-loading listener that OpsBannerAdapter attaches to every banner picture request. All four
 * loader events (start, failure, completion and cancel) are ignored, so the image loader runs with
 * no extra handling, and the stored adapter is never read here.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class BannerImageLoadingListener implements ImageLoadingListener {
    final OpsBannerAdapter adapter;

    BannerImageLoadingListener(OpsBannerAdapter opsBannerAdapter) {
        this.adapter = opsBannerAdapter;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
