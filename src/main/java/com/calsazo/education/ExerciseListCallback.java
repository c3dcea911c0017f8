/*
 * Fills the exercise list once the list request succeeds: stores the result, builds a fresh
 * adapter, shows the question-count label and scrolls back to the top. Failures are ignored.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.adapter.ExercisesListAdapter;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.ExerciseListResultModel;
import com.calsazo.util.UiUtils;

/** 加载问题列表.callback */
final class ExerciseListCallback implements ApiListener {
	final ExerciseBookDetailActivity activity;

	ExerciseListCallback(ExerciseBookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Object error) {
	}

	@Override
	public final void onSuccess(Object data) {
		// The cast assumes an ExerciseListResultModel with a non-null result; its size gives the
		// label, so 12 items show 12道题 (12 questions).
		ExerciseListResultModel commentListResult = (ExerciseListResultModel) data;
		activity.exerciseList = commentListResult.result;
		activity.commentAdapter = new ExercisesListAdapter(activity);
		activity.commentLabel.setText(activity.exerciseList.size() + "道题");
		activity.commentLabel.setVisibility(View.VISIBLE);
		activity.commentAdapter.setItems(activity.exerciseList);
		activity.commentList.setAdapter(activity.commentAdapter);
		// Runs after the adapter is set, so the scroll applies to the filled list.
		UiUtils.scrollToTop(activity.scrollView);
	}
}
