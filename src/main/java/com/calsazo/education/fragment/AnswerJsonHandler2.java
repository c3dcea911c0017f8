/*
 * Bridge handler that wraps the raw message in an AnswerJsonRunnable and posts it to the
 * fragment's handler, so parsing and launch run on that handler's thread rather than inside the
 * bridge callback.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class AnswerJsonHandler2 implements BridgeHandler {
    AnswerJsonHandler2(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    final AnswerFragment fragment;

    @Override
    public void handler(String data, CallBackFunction function) {
        fragment.handler.post(new AnswerJsonRunnable(this, data));
    }
}
