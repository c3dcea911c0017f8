/*
 * JS bridge handler for the page-ready signal. When the fragment already holds page data, it posts
 * pageReadyRunnable to the fragment's handler, so that work runs later on the handler's thread
 * rather than inside the bridge call.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

final class PageReadyHandler implements BridgeHandler {
    final AnswerFragment fragment;

    PageReadyHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        if(this.fragment.pageData != null) {
            this.fragment.handler.post(this.fragment.pageReadyRunnable);
        }
        else {
            // Without page data only an error is logged, and the page gets no reply.
            Logger.logError("zt", "page data ready data object is null");
        }
    }
}
