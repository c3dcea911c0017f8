package com.calsazo.education;

import android.view.View;

/**
 * SendPostActivity's post button: the text typed goes with the question's photo and the grade and
 * subject chosen.
 */
final class SendPostSubmitClickListener implements View.OnClickListener {
    final SendPostActivity activity;

    SendPostSubmitClickListener(SendPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The text is read at the moment of the tap, so later edits do not change a post already
        // sent.
        activity.content = activity.contentEdit.getText().toString();
        SendPostActivity.sendPost(activity);
    }
}
