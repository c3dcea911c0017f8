/*
 * LogoutHandler posts this through AccountApi.runOnUi. run() reports the parsed logout JSON to the
 * listener's onSuccess, then dismisses the loading dialog through
 * AnimatedLoadingDialog.dismissSafely.
 */
package com.calsazo.education.api;

import com.calsazo.education.widget.AnimatedLoadingDialog;

import org.json.JSONObject;

final class LogoutSuccessTask implements Runnable {
    final LogoutHandler parent;
    final JSONObject response;

    LogoutSuccessTask(LogoutHandler parent, JSONObject response) {
        this.parent = parent;
        this.response = response;
    }

    @Override public final void run() {
        parent.api.listener.onSuccess(response);
        AnimatedLoadingDialog.dismissSafely(parent.dialog);
    }
}
