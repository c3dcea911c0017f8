/*
 * Opens popup 1 on DrawFragment2, the same popup that the back key opens in WhiteBoardActivity20.
 */
package com.melravan.whiteboard;

import android.view.View;

final class ModeClickListener implements View.OnClickListener {
    final DrawFragment2 fragment;

    ModeClickListener(final DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        fragment.showPopup(1);
    }
}
