/*
 * Saves the GIF shown in ShowGifActivity when tapped.
 */
package com.calsazo.education;

import android.graphics.Bitmap;
import android.view.View;

final class SaveGifListener implements View.OnClickListener {
    final ShowGifActivity activity;
    final Bitmap bitmap;

    SaveGifListener(ShowGifActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onClick(View v) {
        // gifBytes is set only after a successful download, so a tap made earlier does nothing.
        if (activity.gifBytes != null) {
            activity.saveGif();
        }
    }
}
