/*
 * Saves the bitmap given at construction to the album through ShowImageActivity's static
 * saveToAlbum.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.view.View;

final class SaveImageListener implements View.OnClickListener {
    final ShowImageActivity activity;
    final Bitmap bitmap;

    SaveImageListener(ShowImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(View v) {
        ShowImageActivity.saveToAlbum(activity, bitmap);
    }
}
