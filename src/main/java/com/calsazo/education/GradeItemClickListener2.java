/*
 * Handles taps in the grade list of RequestTeacherActivity: it closes the grade popup, records the
 * chosen grade, reloads the teacher list from page 1 with the current subject and sort order, and
 * updates the grade labels.
 */
package com.calsazo.education;

import android.view.View;
import android.widget.AdapterView;

import com.calsazo.education.api.TeacherApi;
import com.calsazo.education.model.GradeItem;

import java.util.ArrayList;

final class GradeItemClickListener2 implements AdapterView.OnItemClickListener {
	final RequestTeacherActivity activity;
	/**
	 * Raw list whose elements are cast to GradeItem; its order must match the rows of the tapped
	 * list.
	 */
	final ArrayList grades;

	GradeItemClickListener2(RequestTeacherActivity requestTeacherActivity, ArrayList arrayList) {
	    this.activity = requestTeacherActivity;
	    this.grades = arrayList;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	    if (this.activity.gradePopup != null) {
	        this.activity.gradePopup.dismiss();
	    }
	
	    // The grade id is stored before the request so the call below passes the new grade.
	    this.activity.gradeId = ((GradeItem) this.grades.get(position))._id;
	    TeacherApi teacherApi = new TeacherApi(this.activity.context);
	    teacherApi.setListener(this.activity.teacherFragment);
	    // The list is reset before page 1 is requested, with teacherFragment set as the listener
	    // for the reply.
	    this.activity.teacherFragment.resetList();
	    teacherApi.getTeacherList(true, this.activity.subjectId,
        	this.activity.sortOrder, this.activity.gradeId, 1);
		// The chosen grade name goes into sortLabel as well as gradeText.
		this.activity.sortLabel = ((GradeItem) this.grades.get(position)).name;
	    this.activity.gradeText.setText(((GradeItem) this.grades.get(position)).name);
	    // onFilterChanged runs only when tabState is 3.
	    if (this.activity.tabState == 3) {
	        this.activity.teacherFragment.onFilterChanged();
	    }
	}
}
