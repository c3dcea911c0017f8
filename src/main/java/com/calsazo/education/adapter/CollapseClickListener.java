/*
 * Click handler that collapses the owning CircleAdapter's text for the stored key by calling
 * setTextExpanded with false.
 */
package com.calsazo.education.adapter;

import android.view.View;

final class CollapseClickListener implements View.OnClickListener {
    final CircleAdapter owner;
    final String text;

    CollapseClickListener(CircleAdapter circleAdapter, String text2) {
        owner = circleAdapter;
        text = text2;
    }

    @Override
    public final void onClick(View v) {
        owner.setTextExpanded(text, false);
    }
}
