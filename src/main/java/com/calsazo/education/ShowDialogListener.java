/*
 * Opens SendHelpActivity's picker dialog, building a new builder and dialog on each tap.
 */
package com.calsazo.education;

import android.app.AlertDialog;
import android.view.View;

final class ShowDialogListener implements View.OnClickListener {
    final SendHelpActivity activity;

    ShowDialogListener(SendHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The dialog view must be prepared before it is handed to the builder. The shown dialog is
        // stored so that other listeners can dismiss it.
        activity.initDialogView();
        activity.dialogBuilder = new AlertDialog.Builder(activity);
        activity.dialogBuilder.setView(activity.dialogView);
        activity.dialog = activity.dialogBuilder.show();
    }
}
