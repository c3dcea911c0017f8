package com.calsazo.education;

import org.json.JSONObject;

/**
 * The result page shows the question's photo (an img element).
 */
final class LoadImageTask implements Runnable {
    final ResultActivity activity;
    final String html;
    LoadImageTask(ResultActivity activity, String html) {
        this.activity = activity;
        this.html = html;
    }

    @Override
    public final void run() {
        // JSONObject.quote makes the html a valid JavaScript string literal, escaping quotes,
        // backslashes and newlines.
        activity.sendJavascript("setImage(" + JSONObject.quote(html) + ")");
    }
}
