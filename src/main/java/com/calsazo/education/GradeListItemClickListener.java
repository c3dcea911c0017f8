/*
 * Handles a tap on a grade. It highlights the tapped grade and rebuilds the subject grid with a
 * new OptionListAdapter. Position 1 gets the short subject list, and every other position gets the
 * full list. The grid then preselects its first subject, and the activity's selected grade and
 * subject ids are updated to match, for FilterConfirmClickListener to save later.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.adapter.OptionListAdapter;
import com.calsazo.education.util.Logger;

final class GradeListItemClickListener implements AdapterView.OnItemClickListener {
    final GradeSubjectActivity activity;

    GradeListItemClickListener(GradeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.gradeAdapter.setSelectedPosition(position);
        // notifyDataSetInvalidated makes the grade grid redraw, so the highlight moves to the new
        // position.
        activity.gradeAdapter.notifyDataSetInvalidated();

        // A new adapter is built on each tap, so the subject highlight always resets. Any subject
        // chosen under the previous grade is dropped.
        activity.subjectAdapter = new OptionListAdapter(activity);
        // Only position 1 uses shortSubjectList. For example, a tap on position 1 shows the short
        // list, and a tap on 0 or 2 shows the full subjectList.
        if (position == 1) {
            activity.subjectAdapter.addSubjects(activity.shortSubjectList);
            activity.subjectGridView.setAdapter(activity.subjectAdapter);
            activity.subjectAdapter.setSelectedPosition(0);
        } else {
            activity.subjectAdapter.addSubjects(activity.subjectList);
            activity.subjectGridView.setAdapter(activity.subjectAdapter);
            activity.subjectAdapter.setSelectedPosition(0);
        }
        // Both ids are read after the new adapter is set, so the subject id always comes from
        // entry 0 of the list now shown, when that list has entries.
        activity.selectedGradeId = activity.gradeAdapter.items.get(position)._id;
        // If the list now shown is empty, selectedSubjectId keeps the value it had before this
        // grade tap.
        if (!activity.subjectAdapter.subjects.isEmpty()) {
            activity.selectedSubjectId = activity.subjectAdapter.subjects.get(0).subjectId;
        }
        Logger.logError("", "getGradeValue is " + activity.selectedGradeId);
    }
}
