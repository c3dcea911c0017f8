/*
 * JS bridge reply callback that only writes the page's response data to the debug log under a
 * user-info-ready tag.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

final class UserInfoReadyCallback implements CallBackFunction {
    final AnswerFragment fragment;

    UserInfoReadyCallback(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCallBack(String data) {
        Logger.logDebug("userInfoReady onCallBack", data);
    }
}
