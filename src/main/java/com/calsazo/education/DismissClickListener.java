/*
 * Dialog button handler with an empty body; an AlertDialog closes itself after a button click, so
 * the button only dismisses the dialog.
 */
package com.calsazo.education;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final StoreActivity activity;

    DismissClickListener(StoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }
}
