/*
 * On confirm, submits an audio request for the stored topic and resource ids through a new
 * AudioApi. Its listener is a ResultForwarder around the caller's callback, so success reaches the
 * callback and shows a toast. Cancel does nothing.
 */
package com.calsazo.util;

import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.api.AudioApi;
import com.calsazo.education.widget.ConfirmListener;

final class RequestConfirmListener implements ConfirmListener {
	final Context context;
	final String requestKey;
	final String requestValue;
	final ApiListener callback;

	RequestConfirmListener(Context context, String requestKey, String requestValue, ApiListener callback) {
		this.context = context;
		this.requestKey = requestKey;
		this.requestValue = requestValue;
		this.callback = callback;
	}

	@Override
	public final void onConfirm() {
		Context context = this.context;
		// requestKey and requestValue are sent as the topic and resource ids, in that order.
		String topicUuid = this.requestKey;
		String resourceUuid = this.requestValue;
		
		ApiListener callback = this.callback;
		AudioApi audioApi = new AudioApi(context);
		ApiListener listener = new ResultForwarder(callback, context);
		audioApi.setListener(listener);
		audioApi.submitQuest(topicUuid, resourceUuid);
	}

	@Override
	public final void onCancel() {
	}
}
