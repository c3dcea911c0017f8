/*
 * Receives image loader callbacks for the picture on the question detail screen. A failed load
 * shows an empty placeholder, and a loaded bitmap is set on the view; both cases log the scroll
 * state of the below-picture layout. A cancelled load is retried through reloadImage.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.calsazo.education.util.Logger;

final class ImageLoadListener implements ImageLoadingListener {
    final QuestionDetailActivity owner;

    ImageLoadListener(QuestionDetailActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoadingStarted(String url, View view) {
        Logger.logInfo("loadImage", "started");
    }

    @Override
    public final void onLoadingFailed(String url, View view, FailReason reason) {
        Logger.logInfo("loadImage", "failed");
        (this.owner.belowPicView).showEmptyImage();
        QuestionDetailActivity.logScrollState(this.owner, this.owner.belowPicRl, "mBelowPicRl empty image");
    }

    @Override
    public final void onLoadingComplete(String url, View view, Bitmap loaded) {
        // A null bitmap is ignored, so the view keeps whatever it showed before.
        if (loaded != null) {
            (this.owner.belowPicView).setImageBitmap(loaded);
            Logger.logInfo("loadImage", "complete width : " + loaded.getWidth() + " height : " + loaded.getHeight() + " should scroll y : " + (this.owner.belowPicView).getScrollHeight());
            QuestionDetailActivity.logScrollState(this.owner, this.owner.belowPicRl, "mBelowPicRl");
        }
    }

    @Override
    public final void onLoadingCancelled(String url, View view) {
        Logger.logInfo("loadImage", "canceled");
        // Retries stop only once the activity's loadAttempts reaches 2; this class reads the
        // counter but never changes it.
        if (this.owner.loadAttempts < 2) {
            this.owner.reloadImage();
        }

    }
}
