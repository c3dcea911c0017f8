/*
 * JS bridge handler that lets the web page ask the fragment to refresh. The data is ignored, and
 * no reply is sent.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class RefreshHandler implements BridgeHandler {
    final AnswerFragment fragment;

    RefreshHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        this.fragment.refreshPage();
    }
}
