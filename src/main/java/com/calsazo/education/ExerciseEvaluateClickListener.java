/*
 * Opens the review list for the activity's item. Only hasCommented is passed as the flag, whereas
 * ExerciseActionClickListener also counts canComment.
 */
package com.calsazo.education;

import android.view.View;

/** 评价按钮点击监听 */
final class ExerciseEvaluateClickListener implements View.OnClickListener {
	final ExerciseBookDetailActivity activity;

	ExerciseEvaluateClickListener(ExerciseBookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		ExerciseEvaluateDetailActivity.start(activity, activity.itemId, activity.hasCommented);
	}
}
