/*
 * Closes SendHelpActivity's picker dialog without changing any selection.
 */
package com.calsazo.education;

import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
    final SendHelpActivity activity;

    DismissDialogListener(SendHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.dialog.dismiss();
    }
}
