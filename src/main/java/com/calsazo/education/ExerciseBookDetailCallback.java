/*
 * Applies the loaded exercise book detail to the screen. On success it stores the result on the
 * activity and derives the paid and reviewed flags. It then shows either the charge bar or the
 * review button, may offer a member the purchase dialog, and refreshes the web layout, the bottom
 * buttons and the exercise detail. On failure it hides loading and shows a short toast.
 */
package com.calsazo.education;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.calsazo.education.model.ExerciseBookDetailModel;
import com.calsazo.education.model.ExerciseBookDetailModel.ExerciseDetail;

final class ExerciseBookDetailCallback implements com.calsazo.education.api.ApiListener {
    final SpotQuestionDetailActivity activity;

    ExerciseBookDetailCallback(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        // Any object other than the expected model is ignored, and the loading indicator stays
        // visible in that case.
        if(!(obj instanceof ExerciseBookDetailModel)) {
            return;
        }
        if(activity == null || activity.isFinishing()) {
            return;
        }
        // Loading is hidden before the null checks, so an empty result still clears the indicator
        // but changes nothing else.
        activity.hideLoading();
        ExerciseBookDetailModel exerciseBookdetailModel = (ExerciseBookDetailModel) obj;
        if(exerciseBookdetailModel.result == null) {
            return;
        }
        activity.exerciseAndComment = exerciseBookdetailModel.result;
        if(activity.exerciseAndComment == null) {
            return;
        }
        activity.hasPaid = activity.exerciseAndComment.isPay;
        activity.hasReviewed = activity.exerciseAndComment.isConsumer;
        // Access comes from a purchase or from membership. The button label depends on whether the
        // user has a comment with a non-empty id, and EvaluateButtonListener reads that label
        // back.
        if(activity.hasPaid || activity.isMember) {
            activity.chargeBar.setVisibility(View.GONE);
            activity.reviewButton.setVisibility(View.VISIBLE);
            if(activity.exerciseAndComment.myComment != null && !TextUtils.isEmpty(activity.exerciseAndComment.myComment._id)) {
                activity.reviewButton.setText("\u67E5\u770B\u8BC4\u4EF7");
            } else {
                activity.reviewButton.setText("\u6211\u8981\u8BC4\u4EF7");
            }
        } else {
            activity.chargeBar.setVisibility(View.VISIBLE);
            activity.reviewButton.setVisibility(View.GONE);
        }

        // A member who has neither paid nor reviewed is offered the purchase dialog;
        // PaymentDialogCallback calls onChargePaid only on confirm.
        if(!activity.hasPaid && activity.isMember && !activity.hasReviewed) {
            activity.showPurchaseDialog(activity.activity, activity.itemId, new PaymentDialogCallback(this));
        }
        // The layout and bottom buttons are refreshed even when exercises is null; only the detail
        // view is skipped then.
        activity.updateWebLayout();
        SpotQuestionDetailActivity.bindBottomButtons(activity, activity.exerciseAndComment);
        ExerciseDetail exercise = activity.exerciseAndComment.exercises;
        if (exercise != null) {
            SpotQuestionDetailActivity.showExerciseDetail(activity, exercise);
        }
    }

    @Override
    public final void onFailure(Object obj) {
        if(activity == null || activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        Toast.makeText(activity, "\u52A0\u8F7D\u5931\u8D25", Toast.LENGTH_SHORT).show();
    }
}
