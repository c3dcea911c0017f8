package com.calsazo.education;

import com.calsazo.education.fragment.MediaCallback;

/**
 * Receives the result of the purchase dialog offered to members on load. Declining leaves the page
 * unchanged.
 */
final class PaymentDialogCallback implements MediaCallback {
    final ExerciseBookDetailCallback parent;

    PaymentDialogCallback(ExerciseBookDetailCallback exercisebookdetailcallback) {
        parent = exercisebookdetailcallback;
    }

    @Override
    public final void onConfirm() {
        parent.activity.onChargePaid();
    }

    @Override
    public final void onCancel() {

    }

    @Override
    public final void onNotMember() {
        // Only asked for members; a membership that ended meanwhile leaves the page as it is.
    }
}
