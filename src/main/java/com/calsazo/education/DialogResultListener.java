/*
 * Turns an API result into a confirm or cancel on the given area-select listener: success calls
 * onConfirm and failure calls onCancel, and neither looks at the result object. Both return early
 * when no listener was given or the activity is gone or finishing, so no callback runs on a closed
 * screen.
 */
package com.calsazo.education;

import com.calsazo.education.fragment.AreaSelectListener;

final class DialogResultListener implements com.calsazo.education.api.ApiListener {
    final AreaSelectListener callback;
    final SpotQuestionDetailActivity activity;

    DialogResultListener(SpotQuestionDetailActivity activity, AreaSelectListener areaselectlistener) {
        this.activity = activity;
        callback = areaselectlistener;
    }

    @Override
    public final void onSuccess(Object obj) {
        if(callback == null) {
            return;
        }
        if(activity.activity == null || activity.activity.isFinishing()) {
            return;
        }
        callback.onConfirm();
    }

    @Override
    public final void onFailure(Object obj) {
        if(callback == null) {
            return;
        }
        if(activity.activity == null || activity.activity.isFinishing()) {
            return;
        }
        callback.onCancel();
    }
}
