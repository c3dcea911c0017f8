/*
 * Closes the GIF viewer when tapped, without setting a result.
 */
package com.calsazo.education;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final ShowGifActivity activity;

    FinishClickListener(ShowGifActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
