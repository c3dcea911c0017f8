/*
 * Writes the reply the web page sends back to the debug log under the tag userInfoReady
 * onCallBack; nothing else is done with it or with the held activity.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

final class UserInfoReadyCallback implements CallBackFunction {

    final SpotQuestionDetailActivity activity;

    UserInfoReadyCallback(SpotQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String s) {
        Logger.logDebug("userInfoReady onCallBack", s);
    }
}
