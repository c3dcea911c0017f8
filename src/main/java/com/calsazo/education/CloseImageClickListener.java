/*
 * Closes the image viewer when tapped, without setting a result.
 */
package com.calsazo.education;

import android.view.View;

final class CloseImageClickListener implements View.OnClickListener {
    final ShowImageActivity activity;

    CloseImageClickListener(ShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
