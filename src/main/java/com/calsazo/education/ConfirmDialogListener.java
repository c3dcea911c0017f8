/*
 * Handles the answer to the exit confirmation on the question detail screen. Confirming sets both
 * flags and finishes the activity; cancelling clears only the pending flag.
 */
package com.calsazo.education;

import com.calsazo.education.widget.ConfirmListener;

final class ConfirmDialogListener implements ConfirmListener {
    final QuestionDetailActivity owner;

    ConfirmDialogListener(QuestionDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onConfirm() {
        this.owner.confirmPending = true;
        // Set before finish so that DialogDismissListener sees a confirmed exit and leaves
        // confirmPending true.
        this.owner.exitConfirmed = true;
        this.owner.finish();
    }

    @Override
    public final void onCancel() {
        this.owner.confirmPending = false;
    }
}
