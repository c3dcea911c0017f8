/*
 * Listener that writes either outcome's result to the error log under one fixed tag; the result
 * must be non-null since toString is called on it.
 */
package com.calsazo.education.api;

import com.calsazo.education.util.Logger;

final class LogApiCallback implements ApiListener {
    @Override
    public final void onSuccess(Object result) {
        Logger.logError("log4DevBind", result.toString());
    }

    @Override
    public final void onFailure(Object result) {
        Logger.logError("log4DevBind", result.toString());
    }
}
