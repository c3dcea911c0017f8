package com.calsazo.education.adapter;

import android.view.View;

/**
 * The accept prompt row, shown to the question's author: asks to accept the screen's answer,
 * i.e. its author's reply to the topic.
 */
final class AnswerAcceptClickListener implements View.OnClickListener {
    final AnswerDetailAdapter adapter;

    AnswerAcceptClickListener(AnswerDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.showAcceptDialog(this.adapter.activity.authorId, this.adapter.activity.answerId);
    }
}
