/*
 * Passes a successful API result to the wrapped callback and then shows a fixed toast on the
 * stored context; failures are dropped and never reach the callback.
 */
package com.calsazo.util;

import android.content.Context;

import com.calsazo.education.api.ApiListener;

final class ResultForwarder implements ApiListener {

	final ApiListener callback;
	final Context context;

	ResultForwarder(ApiListener callback, Context context) {
		this.callback = callback;
		this.context = context;
	}

	@Override
	public final void onSuccess(Object result) {
		callback.onSuccess(result);
		UiUtils.showToast(context, "请求已发出");
	}

	@Override
	public final void onFailure(Object msg) {
	}
}
