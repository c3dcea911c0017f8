/*
 * Receives JavaScript's reply after Java reports a successful share, and only writes that reply to
 * the error log.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

/**
 * Java调用Js回调
 */
final class ShareSuccessCallback implements CallBackFunction {

    final JsBridgeActivity activity;

    ShareSuccessCallback(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String data) {
        Logger.logError("shareSuccess onCallBack", data);
    }
}
