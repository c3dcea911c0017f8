/*
 * Turns ShowImageActivity's zoomable image 90 degrees to the right on each tap, using the bitmap
 * and size given when the listener was built.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

/**
 * 图片向右旋转
 */
final class RotateRightImageListener implements
        View.OnClickListener {
    final ShowImageActivity activity;
    final Matrix matrix;
    final Bitmap bitmap;
    final int width;
    final int height;

    RotateRightImageListener(ShowImageActivity activity, Matrix matrix, Bitmap bitmap, int width, int height) {
        this.activity = activity;
        this.matrix = matrix;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onClick(View v) {
        // The matrix keeps earlier turns, so the original bitmap is redrawn by the running total,
        // for example 270 degrees after three clicks.
        matrix.postRotate(90);
        // The zoom state is reset before the rotated bitmap is set, so the new image is not shown
        // at the old zoom.
        activity.zoomImageView.reset();
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrix, true);
        activity.zoomImageView.setImageBitmap(resizedBitmap);
    }
}
