package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

/**
 * JS bridge handler of the page's ask button: the teacher request dialog for the answer's question.
 */
final class TeacherRequestHandler implements BridgeHandler {
    final AnswerFragment fragment;

    TeacherRequestHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void handler(String data, CallBackFunction function) {
        fragment.showTeacherRequest();
    }
}
