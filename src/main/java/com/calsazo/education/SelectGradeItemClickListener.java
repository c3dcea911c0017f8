package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.adapter.OptionListAdapter;

/**
 * A grade picked in the grid: it is highlighted, its subjects are shown (the first grade has only
 * the three top subjects), the subject choice starts over and the confirm button can be used.
 */
final class SelectGradeItemClickListener implements AdapterView.OnItemClickListener {
    final SelectGradeSubjectActivity activity;

    SelectGradeItemClickListener(SelectGradeSubjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedPosition = position;
        activity.gradeAdapter.setSelectedPosition(position);
        activity.gradeAdapter.notifyDataSetInvalidated();
        // The id comes from the grade adapter's item at the tapped position.
        activity.gradeId = activity.gradeAdapter.items.get(position)._id;
        // A new adapter for each grade, so no subject from the earlier grade stays highlighted.
        activity.subjectAdapter = new OptionListAdapter(activity);
        // Position 0 is the first grade, which gets topSubjects.
        activity.subjectAdapter.addSubjects(position == 0 ? activity.topSubjects : activity.subjects);
        activity.subjectGridView.setAdapter(activity.subjectAdapter);
        // The earlier subject may not be in this list. Until one is picked, confirm saves an empty
        // subject.
        activity.subjectId = null;
        // With a grade set, confirm can save from here on.
        activity.confirmButton.setClickable(true);
        activity.confirmButton.setBackgroundResource(R.drawable.bg_btn);
    }
}
