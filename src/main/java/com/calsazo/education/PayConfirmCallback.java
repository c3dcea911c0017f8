/*
 * Receives the result of the purchase dialog opened from the buy prompt, reaching the activity
 * through BuyMemberDialogListener, BuyMemberDialogRunnable and BuyMemberHandler. Confirm calls
 * onChargePaid. Cancel and not-member both fall back to buying the exercise set directly, or log
 * an error when no detail has loaded.
 */
package com.calsazo.education;

import com.calsazo.education.fragment.MediaCallback;
import com.calsazo.education.util.Logger;

final class PayConfirmCallback implements MediaCallback {
    final BuyMemberDialogListener parent;

    PayConfirmCallback(BuyMemberDialogListener buymemberdialoglistener) {
        parent = buymemberdialoglistener;
    }

    @Override
    public final void onConfirm() {
        parent.parent.parent.activity.onChargePaid();
    }

    @Override
    public final void onCancel() {
        if(parent.parent.parent.activity.exerciseAndComment != null) {
            SpotQuestionDetailActivity.buyExercise(parent.parent.parent.activity, parent.parent.parent.activity.exerciseAndComment.exercises);
        } else {
            Logger.logError(parent.parent.parent.activity.TAG, "buy mdetailModel null");
        }
    }

    @Override
    public final void onNotMember() {
        // Not a member: the set is bought with gold, as when the membership does not cover it.
        onCancel();
    }
}
