/*
 * Calls the activity's sendUserInfo whenever the web page sends this message; the message text and
 * the callback are ignored.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class ShowDetailHandler implements BridgeHandler {
    final SpotQuestionDetailActivity activity;

    ShowDetailHandler(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String s, CallBackFunction callbackfunction) {
        activity.sendUserInfo();
    }
}
