/*
 * Confirm handler for the customer service dialog: confirming dials the fixed service number
 * through UiUtils.dial, using the activity held by the click listener; cancelling does nothing.
 */
package com.calsazo.education;

import com.calsazo.util.UiUtils;

final class CallConfirmListener implements com.calsazo.education.widget.ConfirmListener {
    final CallServiceClickListener serviceClick;

    CallConfirmListener(CallServiceClickListener serviceClick) {
        this.serviceClick = serviceClick;
    }

    @Override
    public final void onConfirm() {
        UiUtils.dial(serviceClick.activity, "4000000000");
    }

    @Override
    public final void onCancel() {
    }
}
