/*
 * Confirm handler that puts a fixed account text on the system clipboard when the dialog is
 * confirmed; cancelling does nothing.
 */
package com.calsazo.education;

import android.content.ClipboardManager;

final class CopyVipCodeListener implements com.calsazo.education.widget.ConfirmListener {
    final VipLogActivity activity;

    CopyVipCodeListener(VipLogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        ClipboardManager copier = (ClipboardManager) this.activity.getSystemService("clipboard");
        // The copied text is a constant; nothing typed on the screen is read.
        copier.setText("example_account");
    }

    @Override
    public final void onCancel() {
    }
}
