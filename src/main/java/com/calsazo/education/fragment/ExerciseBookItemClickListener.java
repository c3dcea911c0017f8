/*
 * Opens the detail screen for a tapped exercise book entry: the spot-question activity for type 2
 * items, and the exercise book detail activity for every other type.
 */
package com.calsazo.education.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.ExerciseBookDetailActivity;
import com.calsazo.education.SpotQuestionDetailActivity;
import com.calsazo.education.model.BdExerciseBookItem;

final class ExerciseBookItemClickListener implements AdapterView.OnItemClickListener {
    final TeacherExerciseBookFragment fragment;

    ExerciseBookItemClickListener(TeacherExerciseBookFragment teacherExerciseBookFragment) {
        this.fragment = teacherExerciseBookFragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The click position counts one row before the adapter's first item, so position 1 maps to
        // item 0; a click at position 0 would ask for index -1.
        BdExerciseBookItem bdExerciseBookItem = this.fragment.adapter.getItems().get(position - 1);
        if (bdExerciseBookItem.type == 2) {
            SpotQuestionDetailActivity.start(this.fragment.getActivity(), bdExerciseBookItem.id, false);
        } else {
            ExerciseBookDetailActivity.launch(this.fragment.getActivity(), bdExerciseBookItem.id, false);
        }
    }
}
