/*
 * Sets PersonSetMsgActivity's result to RESULT_OK on success and on failure alike, so the caller
 * sees OK in both cases. The reply itself is never read.
 */
package com.calsazo.education;

import android.app.Activity;

import com.calsazo.education.api.ApiListener;

final class FinishResultCallback implements ApiListener {
	final PersonSetMsgActivity activity;

	FinishResultCallback(PersonSetMsgActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object result) {
		activity.setResult(Activity.RESULT_OK);
	}

	@Override
	public final void onFailure(Object result) {
		activity.setResult(Activity.RESULT_OK);
	}
}
