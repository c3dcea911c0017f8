package com.calsazo.education.adapter;

import android.view.View;

/**
 * Bound per reply row; a click only shows the confirmation dialog. On AnswerDetailAdapter's accept
 * prompt row it asks to accept the screen's answer, i.e. its author's reply to the topic.
 */
final class AcceptClickListener implements View.OnClickListener {
    final AnswerDetailAdapter2 adapter;
    final AnswerDetailAdapter detailAdapter;
    final String answerUserId;
    final String topicId;

    AcceptClickListener(AnswerDetailAdapter2 adapter, String answerUserId, String topicId) {
        this.adapter = adapter;
        this.detailAdapter = null;
        this.answerUserId = answerUserId;
        this.topicId = topicId;
    }

    AcceptClickListener(AnswerDetailAdapter detailAdapter) {
        this.adapter = null;
        this.detailAdapter = detailAdapter;
        this.answerUserId = detailAdapter.activity.authorId;
        this.topicId = detailAdapter.activity.answerId;
    }

    @Override
    public final void onClick(View view) {
        if (adapter != null) {
            this.adapter.showAcceptDialog(this.answerUserId, this.topicId);
        } else {
            this.detailAdapter.showAcceptDialog(this.answerUserId, this.topicId);
        }
    }
}
