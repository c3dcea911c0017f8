/*
 * Posts the activity's progressRunnable to its handler when the page sends this message; the
 * message body and the callback are ignored.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class RefreshHandler implements BridgeHandler {
    final SpotQuestionDetailActivity activity;

    RefreshHandler(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handler(String s, CallBackFunction callbackfunction) {
        activity.handler.post(activity.progressRunnable);
    }
}
