/*
 * Finishes registration once the personal-info request returns, treating success and failure
 * alike: both set RESULT_OK and finish, and when isSimple is false they first open
 * PersonSetMsgActivity.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Intent;

import com.calsazo.education.api.ApiListener;

/**
 * 注册成功，然后开始获取用户信息
 */
final class RegisterSuccessCallback implements ApiListener {
	final Register_NoMobile activity;

	RegisterSuccessCallback(Register_NoMobile loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public final void onFailure(Object response) {
		if (activity.isSimple) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			// On failure the result is set before the next screen starts, on success after it;
			// both happen before finish().
			activity.setResult(Activity.RESULT_OK);
			Intent i = new Intent(activity, PersonSetMsgActivity.class);
			activity.startActivity(i);
			activity.finish();
		}
	}

	@Override
	public final void onSuccess(Object response) {
		if (activity.isSimple) {
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		} else {
			Intent i = new Intent(activity, PersonSetMsgActivity.class);
			activity.startActivity(i);
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}

}
