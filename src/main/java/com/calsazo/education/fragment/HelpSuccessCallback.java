/*
 * JS bridge reply callback that only writes the page's response to the debug log under a
 * help-success tag.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

final class HelpSuccessCallback implements CallBackFunction {
    final AnswerFragment fragment;

    HelpSuccessCallback(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCallBack(String data) {
        Logger.logDebug("helpSuccess onCallBack", data);
    }
}
