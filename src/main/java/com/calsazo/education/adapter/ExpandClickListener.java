/*
 * Click handler that expands the owning CircleAdapter's text for the stored key by calling
 * setTextExpanded with true.
 */
package com.calsazo.education.adapter;

import android.view.View;

final class ExpandClickListener implements View.OnClickListener {
    final CircleAdapter owner;
    final String text;

    ExpandClickListener(CircleAdapter circleAdapter, String text2) {
        owner = circleAdapter;
        text = text2;
    }

    @Override
    public final void onClick(View v) {
        owner.setTextExpanded(text, true);
    }
}
