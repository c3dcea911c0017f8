package com.calsazo.education;

import org.json.JSONObject;

/**
 * The result page shows the answers (AnswerJsonBuilder.build).
 */
final class SendAnswersRunnable implements Runnable {
    final ResultActivity activity;
    final JSONObject json;
    SendAnswersRunnable(ResultActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public final void run() {
        // A JSONObject's text form is its JSON, so it goes in as a literal argument to
        // showAnswers.
        activity.sendJavascript("showAnswers(" + json + ")");
    }
}
