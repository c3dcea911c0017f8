/*
 * Click handler for the exercise book's action button. Before purchase it starts a purchase flow;
 * after purchase it opens the review screen or the review list, depending on the button's current
 * label. Purchase state comes from the activity's hasCommented and canComment flags, and a
 * PurchaseSuccessCallback built on this listener handles a completed purchase.
 */
package com.calsazo.education;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calsazo.education.model.ExerciseBookDetailModel;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;

/** 未购买时发起购买，已购买时评价或查看评价 */
final class ExerciseActionClickListener implements View.OnClickListener {

	final ExerciseBookDetailActivity activity;
	final ExerciseBookDetailModel.ExerciseAndCommentModel model;

	ExerciseActionClickListener(ExerciseBookDetailActivity activity, ExerciseBookDetailModel.ExerciseAndCommentModel model) {
		this.activity = activity;
		this.model = model;
	}

	@Override
	public final void onClick(View view) {
		// Either flag counts as purchased; hasCommented comes from the model's isPay in
		// ExerciseDetailCallback.
		boolean isPay = activity.hasCommented || activity.canComment;
		ExerciseBookDetailModel.ExerciseDetail exercises = model.exercises;
		if (!isPay) {
			// Free items are charged 0; otherwise price / 100 uses integer division, so 1250
			// becomes 12. The 3 and itemId are passed through as given.
			CommonUtils.startPurchase(activity, exercises.isFree == 1 ? 0 : exercises.price / 100, 3, new PurchaseSuccessCallback(this), activity.itemId);
		} else {

			String text = activity.commentButton.getText().toString();

			// The label decides the branch: 我要评价 (write a review) opens EvaluateAudioActivity and
			// 查看评价 (view reviews) opens the review list; any other label does nothing.
			if ("我要评价".equals(text)) {
				// The activity's model must be loaded, since teacher_id is taken from it;
				// otherwise a toast says the exercise set's info could not be fetched.
				if (activity.model != null && activity.model.exercises != null) {
					Intent intent = new Intent(activity, EvaluateAudioActivity.class);
					intent.putExtra("exercises_id", activity.itemId);
					intent.putExtra("teacher_id", activity.model.exercises.teacher_id);
					intent.putExtra("from_type", "ExercisesListActivity");
					activity.startActivityForResult(intent, 2);
					activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
				} else {
					UiUtils.showToast((Context) activity, "未能获取到该习题集的信息");
				}

			} else if ("查看评价".equals(text)) {
				ExerciseEvaluateDetailActivity.start(activity, activity.itemId, activity.hasCommented || activity.canComment);
			}
		}
	}

}
