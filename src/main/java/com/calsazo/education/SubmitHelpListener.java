/*
 * Sends a help request from SendHelpActivity. On each tap it builds a new StudyTopicRequest with
 * the activity as its listener, reads the trimmed text from the content box and submits.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.api.StudyTopicRequest;

final class SubmitHelpListener implements View.OnClickListener {
    final SendHelpActivity activity;

    SubmitHelpListener(SendHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.helpRequest = new StudyTopicRequest(activity);
        activity.helpRequest.setListener(activity);
        activity.content = activity.contentEdit.getText().toString().trim();
        activity.submitHelp();
        // The button is disabled after submitting so that repeated taps do not send the request
        // again.
        activity.sendButton.setClickable(false);
    }
}
