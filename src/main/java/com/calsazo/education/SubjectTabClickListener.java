/*
 * Switches the grade in SendHelpActivity's picker and rebuilds the subject grid for that grade.
 * Grade position 0 uses the first-grade subject list and every other position uses the shared list
 * for the other grades. Tapping the grade that is already selected changes nothing.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.calsazo.education.adapter.OptionListAdapter;

/**
 * 切换年级后刷新对应的科目列表
 */
final class SubjectTabClickListener implements AdapterView.OnItemClickListener {
    final SendHelpActivity activity;
    final GridView gridView;

    SubjectTabClickListener(SendHelpActivity activity, GridView gridView) {
        this.activity = activity;
        this.gridView = gridView;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the same grade again returns early and keeps the current subject grid.
        if (activity.gradeIndex != position) {
            activity.gradeIndex = position;
            activity.gradeAdapter.setSelectedPosition(position);
            activity.gradeAdapter.notifyDataSetInvalidated();
            // Every switch uses a new adapter, so the subject highlight comes only from
            // setSelectedPosition below.
            activity.subjectAdapter = new OptionListAdapter(activity.context);
            switch (position) {
                case 0:
                    activity.subjectAdapter.addSubjects(activity.firstGradeSubjects);
                    gridView.setAdapter(activity.subjectAdapter);
                    // A subject index larger than the new list's size is reset to -1, for example
                    // 5 with 3 subjects. An index equal to the size passes this test, and
                    // ConfirmSelectionListener's bound check then rejects it.
                    if (activity.subjectIndex > activity.firstGradeSubjects.size()) {
                        activity.subjectIndex = -1;
                    } else {
                        activity.subjectAdapter.setSelectedPosition(activity.subjectIndex);
                    }
                    break;
                default:
                    activity.subjectAdapter.addSubjects(activity.otherGradeSubjects);
                    gridView.setAdapter(activity.subjectAdapter);
                    // The same rule applies to the other-grades list: an index above its size
                    // becomes -1, otherwise the old position stays highlighted.
                    if (activity.subjectIndex > activity.otherGradeSubjects.size()) {
                        activity.subjectIndex = -1;
                    } else {
                        activity.subjectAdapter.setSelectedPosition(activity.subjectIndex);
                    }
                    break;
            }
        }
    }
}
