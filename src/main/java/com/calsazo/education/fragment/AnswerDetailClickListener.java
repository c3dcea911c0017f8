/*
 * Click handler that asks the answer-detail adapter to show its accept dialog, using the
 * activity's author id and answer id.
 */
package com.calsazo.education.fragment;

import android.view.View;

import com.calsazo.education.util.CommonUtils;

final class AnswerDetailClickListener implements View.OnClickListener {
    final AnswerDetailFragment fragment;

    AnswerDetailClickListener(AnswerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // A tap that CommonUtils.isFastClick reports as too quick is dropped.
        if(!CommonUtils.isFastClick()) {
            this.fragment.adapter.showAcceptDialog(this.fragment.activity.authorId, this.fragment.activity.answerId);
        }
    }
}
