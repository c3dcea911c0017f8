/*
 * JS bridge handler that asks the fragment to reload its page. The data is ignored, and the page
 * gets no reply.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class ReloadHandler implements BridgeHandler {
    final AnswerFragment fragment;

    ReloadHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        this.fragment.reloadPage();
    }
}
