/*
 * Receives JavaScript's answer to the setUserInfo call made from Java and only writes it to the
 * error log.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

final class SetUserInfoCallback implements CallBackFunction {

    final JsBridgeActivity activity;

    SetUserInfoCallback(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String data) {
        Logger.logError("setUserInfo onCallBack", data);
    }
}
