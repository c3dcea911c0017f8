/*
 * Records which subject was tapped in SendHelpActivity's subject grid and marks it as selected.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

final class GradeItemClickListener3 implements AdapterView.OnItemClickListener {
    final SendHelpActivity activity;

    GradeItemClickListener3(SendHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.subjectIndex = position;
        // Invalidating the data makes the grid redraw every cell, so the previously highlighted
        // subject loses its highlight.
        activity.subjectAdapter.setSelectedPosition(position);
        activity.subjectAdapter.notifyDataSetInvalidated();
    }
}
