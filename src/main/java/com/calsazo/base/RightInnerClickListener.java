/*
 * Forwards inner right button clicks to onRightInnerClicked; attached only when rightInnerBtnRes
 * gave the button a background.
 */
package com.calsazo.base;

import android.view.View;

final class RightInnerClickListener implements View.OnClickListener {

    final BaseFragmentActivity activity;

    RightInnerClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onRightInnerClicked();
    }
}
