/*
 * Handles a tap in the subject grid. It highlights the tapped subject and stores its id in
 * selectedSubjectId for FilterConfirmClickListener to save.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.util.Logger;

final class SubjectListItemClickListener implements AdapterView.OnItemClickListener {
    final GradeSubjectActivity activity;

    SubjectListItemClickListener(GradeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.subjectAdapter.setSelectedPosition(position);
        // notifyDataSetInvalidated makes the grid redraw, so the highlight moves to the tapped
        // cell.
        activity.subjectAdapter.notifyDataSetInvalidated();
        // The position indexes the adapter now in use. GradeListItemClickListener replaces that
        // adapter on each grade tap, so the id always comes from the list that is shown.
        activity.selectedSubjectId = activity.subjectAdapter.subjects.get(position).subjectId;
        Logger.logError("", "getSubjectValue is " + activity.selectedSubjectId);
    }
}
