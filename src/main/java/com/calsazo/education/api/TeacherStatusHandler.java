package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply of a TeacherApi request read by its status: 0 hands the whole reply to the listener, any
 * other status or an unreadable body is a failure with the server's msg (or null).
 */
final class TeacherStatusHandler extends AsyncHttpResponseHandler {

	final TeacherApi api;

	TeacherStatusHandler(TeacherApi api) {
		this.api = api;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
		if (api.listener == null) {
			return;
		}
		try {
			JSONObject json = new JSONObject(body == null ? "" : new String(body));
			if (json.getInt("status") == 0) {
				api.listener.onSuccess(json);
			} else {
				api.listener.onFailure(json.optString("msg", null));
			}
		} catch (JSONException e) {
			api.listener.onFailure(null);
		}
	}

	@Override
	public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
		if (api.listener != null) {
			api.listener.onFailure(null);
		}
	}
}
