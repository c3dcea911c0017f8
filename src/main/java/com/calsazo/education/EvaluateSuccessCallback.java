/*
 * Receives JavaScript's answer to an evaluateSuccess call made from Java and only writes it to the
 * error log; no activity state changes.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

/**
 * Java调用Js回调
 */
final class EvaluateSuccessCallback implements CallBackFunction {

    final JsBridgeActivity activity;

    EvaluateSuccessCallback(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String data) {
        Logger.logError("evaluateSuccess onCallBack", data);
    }
}
