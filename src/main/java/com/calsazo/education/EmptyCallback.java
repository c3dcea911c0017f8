/*
 * Bridge callback that ignores JavaScript's reply; the activity it stores is never read here.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.CallBackFunction;

final class EmptyCallback implements CallBackFunction {

    final JsBridgeActivity activity;

    EmptyCallback(JsBridgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCallBack(String data) {

    }
}
