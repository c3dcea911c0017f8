/*
 * Receives the web page's reply to the pageDataReady bridge call and logs it at debug level.
 */
package com.calsazo.education.fragment;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

final class PageDataCallback implements CallBackFunction {
    final PageDataReadyTask task;

    PageDataCallback(PageDataReadyTask task) {
        this.task = task;
    }

    @Override
    public final void onCallBack(String s) {
        Logger.logDebug("pageDataReady onCallBack", s);
    }
}
