package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * JS bridge handler of the page's help button: the login check, then the help request screen.
 */
final class HelpRequestHandler implements BridgeHandler {
    final AnswerFragment fragment;

    HelpRequestHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        fragment.requestHelp();
    }
}
