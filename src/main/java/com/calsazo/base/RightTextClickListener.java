/*
 * Forwards clicks on the right-hand text view to rightTextViewClick, which does nothing unless a
 * subclass overrides it.
 */
package com.calsazo.base;

import android.view.View;

final class RightTextClickListener implements View.OnClickListener {

    final BaseFragmentActivity activity;

    RightTextClickListener(BaseFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.rightTextViewClick();
    }
}
