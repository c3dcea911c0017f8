/*
 * Parses the deferred bridge JSON with Gson into a WBDownLoadModel and opens the downloaded course
 * from its result, passing null as the last argument.
 */
package com.calsazo.education.fragment;

import com.google.gson.Gson;
import com.calsazo.education.model.WBDownLoadModel;
import com.calsazo.education.util.PlayerLauncher;

final class AnswerJsonRunnable implements Runnable{
    AnswerJsonRunnable(AnswerJsonHandler2 handler, String json) {
        this.handler = handler;
        this.json = json;
    }

    final AnswerJsonHandler2 handler;
    final String json;
    @Override
    public void run() {
        WBDownLoadModel model = new Gson().fromJson(json, WBDownLoadModel.class);
        PlayerLauncher.openDownloadedCourse(handler.fragment.activity,
                model.result, null);
    }
}
