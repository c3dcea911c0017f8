package com.melravan.whiteboard;

import android.view.View;

/**
 * Closes the pen dialog.
 */
final class DismissDialogClickListener implements View.OnClickListener {
    /** The reference to the outer class. */
    final DrawFragment2 fragment;

    /**
     * The class constructor.
     *
     * @param fragment the reference to the outer class.
     */
    DismissDialogClickListener(final DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Close the pen dialog if it is showing.
     */
    @Override
    public final void onClick(final View v) {
        // Dismiss only a dialog that exists and is showing, so repeated clicks do nothing.
        if (fragment.penDialog != null && fragment.penDialog.isShowing()) {
            fragment.penDialog.dismiss();
        }
    }
}
