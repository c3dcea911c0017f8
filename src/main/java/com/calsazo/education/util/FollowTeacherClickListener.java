/*
 * Click handler for TeacherFooterView's follow button that opens RecommendTeacherActivity with
 * teacher_batch_follow set to false.
 */
package com.calsazo.education.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calsazo.education.RecommendTeacherActivity;

//关注教师按钮的点击监听
final class FollowTeacherClickListener implements View.OnClickListener {
	final TeacherFooterView footer;

	FollowTeacherClickListener(TeacherFooterView teacherFooterView) {
		footer = teacherFooterView;
	}

	@Override
	public final void onClick(View v) {
		Intent intentRecommand = new Intent(footer.context, RecommendTeacherActivity.class);
		// The footer's context must be an Activity, because startActivityForResult is called on
		// it. The result returns to that activity under request code 102.
		Activity activity = (Activity) footer.context;
		intentRecommand.putExtra("teacher_batch_follow", false);
		activity.startActivityForResult(intentRecommand, 102);
	}
}
