/*
 * Forwards clicks on the action-bar left button to onLeftClicked, which finishes the activity by
 * default.
 */
package com.calsazo.base;

import android.view.View;

final class LeftClickListener implements View.OnClickListener {

    final BaseFragmentActivity activity;

    LeftClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onLeftClicked();
    }
}
