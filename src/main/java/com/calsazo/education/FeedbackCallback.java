/*
 * Reads the status field of the feedback response and runs a success or error task on the UI
 * thread; status 0 means success and any other value means error.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;

import org.json.JSONException;
import org.json.JSONObject;

final class FeedbackCallback implements ApiListener {
	final FeedbackActivity activity;

	FeedbackCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFailure(Object error) {

	}

	@Override
	public final void onSuccess(Object data) {
		JSONObject json = (JSONObject) data;
		try {
			if (json.getInt("status") == 0) {
				activity.runOnUiThread(new FeedbackSuccessTask(this));
			} else {
				activity.runOnUiThread(new FeedbackErrorTask(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
