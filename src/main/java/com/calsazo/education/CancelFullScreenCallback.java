/*
 * Receives JavaScript's reply to a cancelFullScreenBoard call made from Java and only writes that
 * reply to the error log.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

/**
 * Java调用Js回调
 */
final class CancelFullScreenCallback implements CallBackFunction {

    final JsBridgeActivity activity;

    CancelFullScreenCallback(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String data) {
        Logger.logError("cancelFullScreenBoard onCallBack", data);
    }
}
