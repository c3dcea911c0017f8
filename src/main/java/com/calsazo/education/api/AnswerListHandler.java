/*
 * Turns an answer-list response into a call on the owning AnswerRepository's listener. On success
 * the body is read as JSON and branched on its integer "status". Status 0 passes the raw text to
 * AnswerRepository.parseAnswers, unless "result.answers" is absent or JSON null, in which case
 * "noanswer" is reported. Status -1 and any other status report "pullagain", except that -1 with a
 * non-zero "result.record" reports nothing. A transport failure forwards the raw body text, and no
 * callback is made while the listener is null.
 */
package com.calsazo.education.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class AnswerListHandler extends AsyncHttpResponseHandler {
	final AnswerRepository owner;

	AnswerListHandler(AnswerRepository ar) {
		this.owner = ar;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers, final byte[] responseBody) {
		if (owner.listener != null) {
            // A null body becomes the empty string, which JSONObject rejects with a JSONException,
            // so the catch below ends the call without notifying the listener.
            String json = (responseBody == null) ? "" : new String(responseBody);

            try {
				JSONObject jsonObject = new JSONObject(json);
				int state = jsonObject.getInt("status");

                if (state == 0) {
                    if (!jsonObject.getJSONObject("result").has("answers")) {
                        owner.listener.onFailure("noanswer");
                    } else {
                        if (jsonObject.getJSONObject("result").isNull("answers")) {
                            owner.listener.onFailure("noanswer");
                        } else {

                            // parseAnswers receives the full response text rather than the parsed
                            // object, along with the listener it should report to.
                            owner.parseAnswers(json, owner.listener, true);
                        }
                    }
				} else if (-1 == state) {
                    // ask for another pull unless the server reports a non-zero record
                    if (jsonObject.getJSONObject("result").has("record") && jsonObject.getJSONObject("result").getInt("record") == 0) {
                        owner.listener.onFailure("pullagain");
                    } else if (!jsonObject.getJSONObject("result").has("record")) {
                        owner.listener.onFailure("pullagain");
                    }
                } else {
                    owner.listener.onFailure("pullagain");
                }

			} catch (JSONException e) {
				// A missing "status" or "result", or a "record" that is not an integer, also ends
				// here, so a malformed body produces no listener callback.
				e.printStackTrace();
			}
		}
	}

	@Override
	public final void onFailure(int status, Header[] headers, byte[] responseBody, Throwable error) {

        // The error path forwards the raw body text, or "" when there is no body, so listeners
        // receive a String here rather than a parsed object.
        String json = (responseBody == null) ? "" : new String(responseBody);
        if (owner.listener != null) {
			owner.listener.onFailure(json);
		}
	}
}
