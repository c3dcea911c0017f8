/*
 * Turns ShowGifActivity's image 90 degrees to the right on each tap, using the bitmap and size
 * given when the listener was built.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

final class RotateRightGifListener implements View.OnClickListener {
    final ShowGifActivity activity;
    final Matrix matrix;
    final Bitmap bitmap;
    final int width;
    final int height;

    RotateRightGifListener(ShowGifActivity activity, Matrix matrix, Bitmap bitmap, int width, int height) {
        this.activity = activity;
        this.matrix = matrix;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onClick(View v) {
        // The matrix keeps earlier turns, so each click redraws the original bitmap by the running
        // total, for example 180 degrees after two clicks. Filtering is turned on here.
        matrix.postRotate(90);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrix, true);
        activity.gifImageView.setImageBitmap(resizedBitmap);
    }
}
