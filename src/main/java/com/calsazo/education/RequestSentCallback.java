/*
 * Ends RequestTeacherChoiceActivity after a request is sent: success sets RESULT_OK, finishes and
 * shows a toast, while failure finishes without setting a result.
 */
package com.calsazo.education;

import android.app.Activity;
import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.util.UiUtils;

/**
 * 请求发送后的回调
 */
final class RequestSentCallback implements ApiListener {

    final RequestTeacherChoiceActivity activity;


    RequestSentCallback(RequestTeacherChoiceActivity activity) {
		this.activity = activity;
	}


	@Override
    public final void onSuccess(Object response) {
		activity.setResult(Activity.RESULT_OK);
        activity.finish();
        // The toast uses the activity's context and appears after finish() has been called.
        UiUtils.showToast((Context) activity.context, "请求已发出");
	}


	@Override
    public final void onFailure(Object response) {
        activity.finish();

	}

}
