/*
 * JS bridge reply callback that only writes the page's response data to the debug log under a
 * media-pause tag.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

final class MediaPauseCallback implements CallBackFunction {
    final AnswerFragment fragment;

    MediaPauseCallback(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCallBack(String data) {
        Logger.logDebug("mediaPause onCallBack", data);
    }
}
