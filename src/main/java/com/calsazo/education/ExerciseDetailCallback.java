/*
 * Handles the exercise book detail response. It stores the result on the activity, copies its
 * purchase flags and passes the model to the activity's static render helpers. Failures are
 * ignored, and a response of another type or with no result leaves the activity unchanged.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.ExerciseBookDetailModel;

final class ExerciseDetailCallback implements ApiListener {
	final ExerciseBookDetailActivity activity;

	ExerciseDetailCallback(ExerciseBookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Object error) {
	}

	@Override
	public final void onSuccess(Object data) {
		if (data instanceof ExerciseBookDetailModel) {
			ExerciseBookDetailModel model = (ExerciseBookDetailModel) data;
			if (model.result != null) {
				activity.model = model.result;
				if (activity.model != null) {
					// isPay becomes hasCommented and isConsumer becomes hasReviewed, and both are
					// set before the helpers run; hasCommented is one of the flags
					// ExerciseActionClickListener treats as purchased.
					activity.hasCommented = activity.model.isPay;
					activity.hasReviewed = activity.model.isConsumer;
					ExerciseBookDetailActivity.enableCommentButton(activity, activity.model);
					ExerciseBookDetailActivity.showCommentInfo(activity, activity.model);
					final ExerciseBookDetailModel.ExerciseDetail exercises = activity.model.exercises;
					// The detail section is drawn only when exercises is present.
					if (exercises != null) {
						ExerciseBookDetailActivity.showExerciseDetail(activity, exercises);
					}
				}
			}
		}
	}
}
