package com.calsazo.education;

import org.json.JSONObject;

/**
 * The result page updates one answer: its explanation status, quality and stars.
 */
final class UpdateAnswerRunnable implements Runnable {
    final ResultActivity activity;
    final int num;
    final int status;
    final int quality;
    final int star;
    final String id;
    UpdateAnswerRunnable(ResultActivity activity, int num, int status, int quality, int star, String id) {
        this.activity = activity;
        this.num = num;
        this.status = status;
        this.quality = quality;
        this.star = star;
        this.id = id;
    }

    @Override
    public final void run() {
        // The four ints go in bare and only id is quoted. For example, num 3, status 1, quality 2,
        // star 5, id a1 sends updateAnswer(3,1,2,5,"a1").
        activity.sendJavascript("updateAnswer(" + num + "," + status + "," + quality + "," + star + "," + JSONObject.quote(id) + ")");
    }
}
