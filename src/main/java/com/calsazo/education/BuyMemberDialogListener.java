/*
 * Handles the two buttons of the buy-or-join prompt. Confirming opens the activity's purchase
 * dialog for the exercise id held by the runnable, and PayConfirmCallback receives the outcome;
 * cancelling does nothing.
 */
package com.calsazo.education;

import com.calsazo.education.widget.ConfirmListener;

final class BuyMemberDialogListener implements ConfirmListener {
    final BuyMemberDialogRunnable parent;

    BuyMemberDialogListener(BuyMemberDialogRunnable buymemberdialogrunnable) {
        parent = buymemberdialogrunnable;
    }

    @Override
    public final void onConfirm() {
        parent.parent.activity.showPurchaseDialog(parent.parent.activity.activity, parent.id, new PayConfirmCallback(this));
    }

    @Override
    public final void onCancel() {
    }
}
