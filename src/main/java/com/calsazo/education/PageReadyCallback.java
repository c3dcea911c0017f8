/*
 * Receives the web page's reply to the pageDataReady call and logs it at debug level; no other
 * action is taken.
 */
package com.calsazo.education;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.calsazo.education.util.Logger;

final class PageReadyCallback implements CallBackFunction {
    final PageReadyRunnable runnable;

    PageReadyCallback(PageReadyRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onCallBack(String data) {
        Logger.logDebug("pageDataReady onCallBack", data);
    }
}
