/*
 * Result listener for the invite-code request. Both onSuccess and onFailure show a toast, set
 * RESULT_OK and finish the invite-input screen, so the screen that started it receives RESULT_OK
 * in either case.
 */
package com.calsazo.education;

import android.app.Activity;

import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

final class InviteInputCallback2 implements ApiListener {

    final InviteInputActivity activity;

    InviteInputCallback2(InviteInputActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object data) {
        UiUtils.showToast(activity.context, "填写邀请码成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public final void onFailure(Object data) {
        UiUtils.showToast(activity.context, "填写邀请码成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
