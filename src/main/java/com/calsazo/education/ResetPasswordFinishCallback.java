/*
 * Closes the reset screen with RESULT_OK after the personal-info request ends. Success first
 * refreshes HomeActivity's user state and views; failure shows the error object, cast to String,
 * as a toast.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

final class ResetPasswordFinishCallback implements ApiListener {

	final ForgotPwdActivity_v4 activity;

	ResetPasswordFinishCallback(ForgotPwdActivity_v4 activity) {
		this.activity = activity;
	}

    @Override
    public void onFailure(Object object) {
        UiUtils.showToast((Context) activity, (String) object);
        // The result is OK even on failure, because ResetPasswordCallback starts this request only
        // after the password change returned status 0.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

	@Override
    public void onSuccess(Object object) {
        HomeActivity.refreshUserState();
        HomeActivity.refreshViews();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
	}
}
