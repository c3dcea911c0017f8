/*
 * Parses the response body into an org.json JSONObject and hands it to the owning
 * AnswerRepository's listener. The object goes to onSuccess on success, or to onFailure on an HTTP
 * error. A null body on success, or a body that cannot be parsed on either path, produces no
 * callback.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonObjectHandler extends AsyncHttpResponseHandler {
	final AnswerRepository owner;

	JsonObjectHandler(AnswerRepository ar) {
		this.owner = ar;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {

		if (owner.listener == null) {
			return;
		}
		// On the success path a null body is dropped without a callback, whereas onFailure reports
		// null for a missing body.
		if (responseBody == null) {
			return;
		}
		// Every exception is swallowed here, including one thrown by the listener itself.
		try {
			JSONObject jsonObject = new JSONObject(new String(responseBody));
			if (owner.listener != null) {
				owner.listener.onSuccess(jsonObject);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public final void onFailure(int status, Header[] headers, final byte[] responseBody,
			Throwable obj) {
		if (responseBody != null) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(new String(responseBody));
				if (owner.listener != null) {
					owner.listener.onFailure(jsonObject);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		else{
		// Error responses without a body are reported as onFailure(null).
		owner.listener.onFailure(null);
		}
	}
}
