/*
 * JS bridge reply callback that only writes the page's response data to the debug log under an
 * evaluate-success tag.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

final class EvaluateSuccessCallback implements CallBackFunction {
    final AnswerFragment fragment;

    EvaluateSuccessCallback(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCallBack(String data) {
        Logger.logDebug("evaluateSuccess onCallBack", data);
    }
}
