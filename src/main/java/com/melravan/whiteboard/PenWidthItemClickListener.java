/*
 * Applies a pick from the width list through PenWidthRunnable, closes the width popup and keeps
 * the pick.
 */
package com.melravan.whiteboard;

import android.view.View;
import android.widget.AdapterView;

final class PenWidthItemClickListener implements AdapterView.OnItemClickListener {
    final DrawFragment2 fragment;

    PenWidthItemClickListener(final DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int index, final long id) {
        fragment.postRunnable(new PenWidthRunnable(this, index));

        if (fragment.widthPopup != null && !fragment.isFinishing()) {
            fragment.widthPopup.dismiss();
        }
        // PenColorRunnable reads widthIndex later, so choosing a new colour keeps this width.
        fragment.widthIndex = index;
    }
}
