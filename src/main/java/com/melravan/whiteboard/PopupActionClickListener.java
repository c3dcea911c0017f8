/*
 * Runs one of three actions, chosen by the code given at construction, from a popupDialog button
 * and closes the dialog; any other code does nothing.
 */
package com.melravan.whiteboard;

import android.view.View;

import com.melravan.wb20.service.WBWritingFileService20;

final class PopupActionClickListener implements View.OnClickListener {
    final DrawFragment2 fragment;
    private final int action;

    PopupActionClickListener(final DrawFragment2 fragment, final int action) {
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(final View btn) {
        // The dialog is closed before finishing, so it is no longer showing when the activity goes
        // away.
        if (action == 1) {
            if (fragment.popupDialog != null && fragment.popupDialog.isShowing()) {
                fragment.popupDialog.dismiss();
            }
            if (fragment != null && !fragment.isFinishing()) {
                fragment.finish();
            }
        } else if (action == 2) {
            // Refreshes the writing screen and reports the elapsed time again through
            // ResetTimerRunnable.
            fragment.postRunnable(new ResetTimerRunnable(this));
            if (fragment.popupDialog != null && fragment.popupDialog.isShowing()) {
                fragment.popupDialog.dismiss();
            }
        } else if (action == 3) {
            // When no writing service instance exists, action 3 only closes the dialog.
            WBWritingFileService20 service = WBWritingFileService20.getInstance();
            if (service != null) {
                service.start();
            }
            if (fragment.popupDialog != null && fragment.popupDialog.isShowing()) {
                fragment.popupDialog.dismiss();
            }
        }
    }
}
