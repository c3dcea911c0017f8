/*
 * Toggles an up-vote on a teacher-detail item. When detail.canUpVote is true it calls upVote,
 * otherwise cancelUpVote, passing the activity's vote count view and icon so both can be updated.
 */
package com.calsazo.education.activity;

import android.view.View;

import com.calsazo.education.model.DynamicTeacherDetailMo;

final class DynamicTeacherDetailVoteListener implements View.OnClickListener {
    final DynamicTeacherDetailActivity activity;
    final DynamicTeacherDetailMo detail;

    DynamicTeacherDetailVoteListener(DynamicTeacherDetailActivity activity, DynamicTeacherDetailMo dynamicTeacherDetailMo) {
        this.activity = activity;
        detail = dynamicTeacherDetailMo;
    }

    @Override
    public final void onClick(View view) {
        if (detail.canUpVote) {
            DynamicTeacherDetailActivity.upVote(activity, detail, activity.upVoteCountView, activity.upVoteIcon);
        } else {
            DynamicTeacherDetailActivity.cancelUpVote(activity, detail, activity.upVoteCountView, activity.upVoteIcon);
        }
    }
}
