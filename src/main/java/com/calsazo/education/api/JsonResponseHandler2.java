/*
 * Parses a response into a JSONObject for the owning AnswerRepository's listener. onSuccess
 * receives the parsed object. onFailure receives the parsed error body, or null when that body is
 * missing or is not JSON. A null or unparseable success body yields no callback.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonResponseHandler2 extends AsyncHttpResponseHandler {
	final AnswerRepository owner;

	JsonResponseHandler2(AnswerRepository ar) {
		this.owner = ar;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

		if (owner.listener == null) {
			return;
		}
		if (responseBody == null) {
			return;
		}
		// Any exception is caught and discarded, including one from the listener's own onSuccess.
		try {
			JSONObject jsonObject = new JSONObject(new String(responseBody));
			owner.listener.onSuccess(jsonObject);
		} catch (Exception e) {
		}
	}

	@Override
	public final void onFailure(int status, Header[] headers, byte[] responseBody,
			Throwable error) {
		if (responseBody != null) {
			try {
				JSONObject jsonObject = new JSONObject(new String(responseBody));
				if (owner.listener != null) {
					owner.listener.onFailure(jsonObject);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				// An unreadable error body is still reported, as null, rather than dropped.
				owner.listener.onFailure(null);
			}
		} else {
			owner.listener.onFailure(null);
		}
	}
}
