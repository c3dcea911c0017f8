package com.calsazo.education;

import android.view.KeyEvent;
import android.view.View;

/**
 * Back on the result page goes back in the page first, then closes the screen.
 */
final class BackKeyListener implements View.OnKeyListener {
    final ResultActivity activity;

    BackKeyListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the release of back is handled; the press returns false and is not consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        if (activity.appView.canGoBack()) {
            activity.appView.goBack();
        } else {
            activity.finish();
        }
        // Consumed, so the activity's own back handling does not also run.
        return true;
    }
}
