/*
 * Image-loading callback for the interaction study detail list. Its four Universal Image Loader
 * hooks (started, complete, failed, cancelled) all do nothing, so passing it to displayImage looks
 * the same as passing no listener. It also keeps a reference to the owning adapter.
 */
package com.calsazo.education.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

final class InteractionImageLoadingListener implements ImageLoadingListener {

    InteractionImageLoadingListener(InteractionStudyDetailAdapter outerAdapter) {
        this.outerAdapter = outerAdapter;
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {

    }

    @Override
    public final void onLoadingComplete(String imageUri, View view,
                                        Bitmap loadedImage) {

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view,
                                FailReason failReason) {

    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {

    }

    final InteractionStudyDetailAdapter outerAdapter;
}
