package com.calsazo.education.adapter;

import android.content.Intent;
import android.view.View;

import com.calsazo.education.activity.TeacherDetailNewActivity;
import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.model.BdExerciseBookModel.ExerciseBookItem;
import com.calsazo.util.UiUtils;

/**
 * Opens a teacher's detail page, or the login page when the user is not logged in.
 */
final class TeacherClickListener implements View.OnClickListener {

	final BdExerciseBookAdapter adapter;
	final ExerciseBookItem item;

	TeacherClickListener(BdExerciseBookAdapter adapter, ExerciseBookItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		if (!AppPreferences.isLoggedIn(adapter.context)) {
			UiUtils.gotoLogin(adapter.context);
		} else {
			Intent intent = new Intent(adapter.context, TeacherDetailNewActivity.class);
			intent.putExtra("teacher_id", item.teacherId);
			adapter.context.startActivity(intent);
		}
	}

}
