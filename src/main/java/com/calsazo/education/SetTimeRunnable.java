package com.calsazo.education;

import org.json.JSONObject;

/**
 * The result page shows when the photo was taken.
 */
final class SetTimeRunnable implements Runnable {
    final ResultActivity activity;
    final String time;
    SetTimeRunnable(ResultActivity activity, String time) {
        this.activity = activity;
        this.time = time;
    }

    @Override
    public final void run() {
        // quote wraps the text in quotes and escapes it, so quotes or backslashes in it cannot
        // break the script call.
        activity.sendJavascript("setTime(" + JSONObject.quote(time) + ")");
    }
}
