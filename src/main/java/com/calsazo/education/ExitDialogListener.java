/*
 * Confirm-dialog listener for the new-post screen: confirming finishes NewPostActivity, and
 * cancelling does nothing and leaves the screen open.
 */
package com.calsazo.education;

import com.calsazo.education.widget.ConfirmListener;

final class ExitDialogListener implements ConfirmListener {
    final NewPostActivity activity;

    ExitDialogListener(NewPostActivity newPostActivity) {
        this.activity = newPostActivity;
    }

    @Override
    public void onConfirm() {
        this.activity.finish();
    }

    @Override
    public void onCancel() {
    }
}
