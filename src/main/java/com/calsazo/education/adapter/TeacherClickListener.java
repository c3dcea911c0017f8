package com.calsazo.education.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.BdExerciseBookModel.ExerciseBookItem;
import com.calsazo.util.UiUtils;

/**
 * Opens a teacher's detail page, or the login page when the user is not logged in.
 * Made from an InteractionStudyListAdapter row, it opens the detail page of the tapped avatar's
 * teacher without the login check.
 */
final class TeacherClickListener implements View.OnClickListener {

	final BdExerciseBookAdapter adapter;
	final ExerciseBookItem item;

	final InteractionStudyListAdapter outerAdapter;
	final String teacherId;

	TeacherClickListener(BdExerciseBookAdapter adapter, ExerciseBookItem item) {
		this.adapter = adapter;
		this.item = item;
		this.outerAdapter = null;
		this.teacherId = null;
	}

	TeacherClickListener(InteractionStudyListAdapter outerAdapter, String teacherId) {
		this.adapter = null;
		this.item = null;
		this.outerAdapter = outerAdapter;
		this.teacherId = teacherId;
	}

	@Override
	public void onClick(View v) {
		if (outerAdapter != null) {
			Intent intent = new Intent(outerAdapter.context, TeacherDetailNewActivity.class);
			intent.putExtra("teacher_id", teacherId);
			((Activity) outerAdapter.context).startActivity(intent);
			return;
		}
		if (!AppPreferences.isLoggedIn(adapter.context)) {
			UiUtils.gotoLogin(adapter.context);
		} else {
			Intent intent = new Intent(adapter.context, TeacherDetailNewActivity.class);
			intent.putExtra("teacher_id", item.teacherId);
			adapter.context.startActivity(intent);
		}
	}

}
