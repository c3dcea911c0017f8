/*
 * Forwards action-bar right button clicks to onRightClicked; initActionBar attaches it only when
 * that button has a background.
 */
package com.calsazo.base;

import android.view.View;

final class RightClickListener implements View.OnClickListener {

    final BaseFragmentActivity activity;

    RightClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRightClicked();
    }
}
