/*
 * Ends SettingAfterRegActivity once its API call answers. It reports RESULT_OK to the caller
 * whether the call succeeded or failed.
 */
package com.calsazo.education;

import android.app.Activity;

final class FinishWithResultCallback implements
        com.calsazo.education.api.ApiListener {
    final SettingAfterRegActivity activity;

    FinishWithResultCallback(SettingAfterRegActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onFailure(Object result) {
        // Failure is reported the same way as success, so the caller cannot tell the two outcomes
        // apart from the result code.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
