package com.calsazo.education;

import org.json.JSONObject;

/**
 * The result page shows a question without answers, with its explanation state.
 */
final class SetProblemRunnable implements Runnable {
    final ResultActivity activity;
    final JSONObject json;
    SetProblemRunnable(ResultActivity activity, JSONObject json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public final void run() {
        // JSONObject's toString gives a JSON literal, so the script receives it directly as an
        // object argument.
        activity.sendJavascript("showProblem(" + json + ")");
    }
}
