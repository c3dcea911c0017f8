/*
 * Confirm-dialog callback that saves the bitmap shown in the touched row's photo view through
 * CircleAdapter.saveImage; cancelling does nothing.
 */
package com.calsazo.education.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.calsazo.education.widget.ConfirmListener;

final class SaveImageConfirmListener implements ConfirmListener {
    final PraiseTouchListener parent;

    SaveImageConfirmListener(PraiseTouchListener listener) {
        parent = listener;
    }

    @Override
    public final void onConfirm() {
        // The photo view's drawable must be a BitmapDrawable, or the cast throws
        // ClassCastException; a null bitmap skips the save.
        Bitmap bitmap = ((BitmapDrawable) parent.holder.photoView.getDrawable()).getBitmap();
        if (bitmap != null) {
            CircleAdapter.saveImage(parent.owner, bitmap);
        }
    }

    @Override
    public final void onCancel() {
    }
}
