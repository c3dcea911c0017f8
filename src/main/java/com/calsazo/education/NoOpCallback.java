/*
 * Bridge callback that discards whatever JavaScript sends back; the activity it keeps is never
 * read.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.CallBackFunction;

final class NoOpCallback implements CallBackFunction {

    final JsBridgeActivity activity;

    NoOpCallback(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String data) {

    }
}
