package com.calsazo.education;

import android.graphics.Bitmap;
import android.view.View;

import com.calsazo.education.widget.ConfirmListener;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Confirm of the save-picture dialog: loads the picture at url and saves it to the gallery.
 */
final class CircleDetailImageDialogListener extends SimpleImageLoadingListener implements ConfirmListener {

    final CircleDetailActivity activity;
    final String url;

    CircleDetailImageDialogListener(CircleDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onConfirm() {
        // This same object is the load listener, so the finished load comes back to
        // onLoadingComplete.
        ImageLoader.getInstance().loadImage(url, this);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap saves nothing; failed and cancelled loads reach the base class callbacks,
        // which do nothing.
        if (loadedImage != null) {
            activity.saveBitmap(loadedImage);
        }
    }
}
