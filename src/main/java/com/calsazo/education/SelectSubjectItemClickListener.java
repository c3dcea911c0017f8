package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

/**
 * A subject picked in the grid: it is highlighted and becomes the chosen subject.
 */
final class SelectSubjectItemClickListener implements AdapterView.OnItemClickListener {
    final SelectGradeSubjectActivity activity;

    SelectSubjectItemClickListener(SelectGradeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.subjectAdapter.setSelectedPosition(position);
        activity.subjectAdapter.notifyDataSetInvalidated();
        // The id comes from the subject adapter now shown. That adapter is replaced for each
        // grade, so the id matches the visible list.
        activity.subjectId = activity.subjectAdapter.subjects.get(position).subjectId;
    }
}
