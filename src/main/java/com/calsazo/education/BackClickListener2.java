package com.calsazo.education;

import android.view.View;

/**
 * The result screen's back button.
 */
final class BackClickListener2 implements View.OnClickListener {
    final ResultActivity activity;

    BackClickListener2(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Closes at once; the back key first steps back in the page.
        activity.finish();
    }
}
