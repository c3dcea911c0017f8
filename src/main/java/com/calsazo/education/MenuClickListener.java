package com.calsazo.education;

import android.view.View;

/**
 * The result screen's menu button opens its popup.
 */
final class MenuClickListener implements View.OnClickListener {
    final ResultActivity activity;

    MenuClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The clicked view is not used; the popup opens with 0 every time.
        ResultActivity.showPopup(activity, 0);
    }
}
