package com.calsazo.education.fragment;

import android.view.View;

import com.calsazo.util.UiUtils;

/**
 * The answerer's "solve it" button: puts the cursor in the reply bar and opens the keyboard.
 */
final class AnswerReplyClickListener implements View.OnClickListener {
    final AnswerDetailFragment fragment;

    AnswerReplyClickListener(AnswerDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Focus comes first; the keyboard opens for the focused view, so without it the reply bar
        // may not get the typing.
        this.fragment.inputView.editText.requestFocus();
        UiUtils.showKeyboard(this.fragment.activity, this.fragment.inputView.editText);
    }
}
