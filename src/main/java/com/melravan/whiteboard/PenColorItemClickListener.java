/*
 * Applies a pick from the colour list: PenColorRunnable sets the pen from the picked colour and
 * the current width, then the colour popup closes, colorIndex records the pick and changePenBg
 * runs.
 */
package com.melravan.whiteboard;

import android.view.View;
import android.widget.AdapterView;

final class PenColorItemClickListener implements AdapterView.OnItemClickListener {
    final DrawFragment2 fragment;

    PenColorItemClickListener(final DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final AdapterView<?> parent, final View view, final int index, final long id) {
        fragment.postRunnable(new PenColorRunnable(this, index));
        if (fragment.colorPopup != null && !fragment.isFinishing()) {
            fragment.colorPopup.dismiss();
        }
        fragment.colorIndex = index;

        fragment.changePenBg();
    }
}
