/*
 * Clears the pending confirmation flag when the dialog closes, unless ConfirmDialogListener has
 * already marked the exit as confirmed.
 */
package com.calsazo.education;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final QuestionDetailActivity owner;

    DialogDismissListener(QuestionDetailActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!this.owner.exitConfirmed) {
            this.owner.confirmPending = false;
        }
    }
}
