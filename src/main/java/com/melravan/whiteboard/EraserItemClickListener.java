/*
 * Applies a pick from the eraser list through EraserRunnable, closes the eraser popup and records
 * the pick.
 */
package com.melravan.whiteboard;

import android.view.View;
import android.widget.AdapterView;

final class EraserItemClickListener implements AdapterView.OnItemClickListener {
    final DrawFragment2 fragment;

    EraserItemClickListener(final DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int index, final long id) {
        fragment.postRunnable(new EraserRunnable(this, index));

        // EraserRunnable changes the pen only for indices 0 and 1, so index 2 leaves the pen as it
        // is and opens popup 2 instead.
        if (index == 2) {
            fragment.showPopup(2);
        }
        if (fragment.eraserPopup != null && !fragment.isFinishing()) {
            fragment.eraserPopup.dismiss();
        }
        fragment.eraserIndex = index;
    }
}
