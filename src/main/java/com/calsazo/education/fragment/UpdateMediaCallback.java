/*
 * JS bridge reply callback that only writes the page's response data to the debug log under an
 * update-media tag.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

final class UpdateMediaCallback implements CallBackFunction {
    final AnswerFragment fragment;

    UpdateMediaCallback(AnswerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCallBack(String data) {
        Logger.logDebug("updateMedia onCallBack", data);
    }
}
