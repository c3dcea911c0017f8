/*
 * Bridge handler that forwards the raw message unchanged to loadCourseDetailByCourseType with
 * course type 1; AnswerTypeTwoHandler does the same with 2.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

final class AnswerTypeOneHandler implements BridgeHandler {
    AnswerTypeOneHandler(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    final AnswerFragment fragment;

    @Override
    public void handler(String data, CallBackFunction function) {
        fragment.loadCourseDetailByCourseType(data, 1);
    }
}
