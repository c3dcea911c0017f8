package com.calsazo.education.adapter;

import android.view.View;

/**
 * Bound per reply row; a click only shows the confirmation dialog.
 */
final class AcceptClickListener implements View.OnClickListener {
    final AnswerDetailAdapter2 adapter;
    final String answerUserId;
    final String topicId;

    AcceptClickListener(AnswerDetailAdapter2 adapter, String answerUserId, String topicId) {
        this.adapter = adapter;
        this.answerUserId = answerUserId;
        this.topicId = topicId;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.showAcceptDialog(this.answerUserId, this.topicId);
    }
}
