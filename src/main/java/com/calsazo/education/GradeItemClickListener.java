/*
 * Records a tap in the grade list. The tapped GradeItem's name goes into gradeName and its
 * position into gradeIndex, which GradeConfirmClickListener reads on confirm. The adapter marks
 * that row as selected.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.model.GradeItem;

import java.util.ArrayList;

final class GradeItemClickListener implements AdapterView.OnItemClickListener {
	final PersonSetMsgActivity activity;
	final ArrayList grades;

	GradeItemClickListener(PersonSetMsgActivity activity, ArrayList grades) {
		this.activity = activity;
		this.grades = grades;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.gradeName = ((GradeItem) this.grades.get(position)).name;
		activity.gradeAdapter.setSelectedPosition(position);
		activity.gradeIndex = position;
		// Invalidating the data set makes the list redraw, so the highlight moves to the new row.
		activity.gradeAdapter.notifyDataSetInvalidated();
	}
}
