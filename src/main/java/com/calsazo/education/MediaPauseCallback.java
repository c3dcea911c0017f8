/*
 * Writes the web page's reply to the debug log under the tag mediaPause onCallBack; the reply and
 * the held activity are not otherwise used.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

final class MediaPauseCallback implements CallBackFunction {
    final SpotQuestionDetailActivity activity;

    MediaPauseCallback(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String s) {
        Logger.logDebug("mediaPause onCallBack", s);
    }
}
