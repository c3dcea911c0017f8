/*
 * Turns ShowGifActivity's image 90 degrees to the left on each tap, using the bitmap and size
 * given when the listener was built.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;

final class RotateLeftGifListener implements View.OnClickListener {
    final ShowGifActivity activity;
    final Matrix matrix;
    final Bitmap bitmap;
    final int width;
    final int height;

    RotateLeftGifListener(ShowGifActivity activity, Matrix matrix, Bitmap bitmap, int width, int height) {
        this.activity = activity;
        this.matrix = matrix;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onClick(View v) {

        // The matrix keeps earlier turns, so each click redraws the original bitmap by the sum of
        // all turns so far; two clicks give -180 degrees.
        matrix.postRotate(-90);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width,
                height, matrix, false);
        activity.gifImageView.setImageBitmap(resizedBitmap);
    }
}
