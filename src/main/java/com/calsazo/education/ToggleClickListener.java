package com.calsazo.education;

import android.view.View;

/**
 * The favourite button: the question is kept (or no longer kept), and the title shows the menu
 * instead.
 */
final class ToggleClickListener implements View.OnClickListener {
    final ResultActivity activity;

    ToggleClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The flag is flipped first because updateButtons reads it afterwards, so the order
        // matters.
        activity.favorited = !activity.favorited;
        activity.updateButtons();
    }
}
