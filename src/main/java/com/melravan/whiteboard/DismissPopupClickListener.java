/*
 * Dismisses DrawFragment2's popupDialog when clicked, and does nothing if the dialog was never
 * built or is already hidden.
 */
package com.melravan.whiteboard;

import android.view.View;

final class DismissPopupClickListener implements View.OnClickListener {
    final DrawFragment2 fragment;

    DismissPopupClickListener(final DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (fragment.popupDialog != null && fragment.popupDialog.isShowing()) {
            fragment.popupDialog.dismiss();
        }
    }
}
