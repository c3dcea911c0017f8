/*
 * Parses a question-detail response into a JSONObject and passes it to the owning
 * AnswerRepository's listener. A success body that is null produces no callback. A success body
 * that fails to parse also produces none and is logged. An error body is forwarded parsed, or as
 * null when there is none.
 */
package com.calsazo.education.api;

import com.calsazo.education.util.Logger;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

final class QuestionDetailHandler extends AsyncHttpResponseHandler {
	final AnswerRepository owner;

	QuestionDetailHandler(AnswerRepository qr) {
		this.owner = qr;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			final byte[] responseBody) {
		// A null body on success is ignored, so the listener gets no call at all.
		if (responseBody != null) {
            try {
                JSONObject jsonObject = new JSONObject(new String(responseBody));
                if (owner.listener != null) {
                    owner.listener.onSuccess(jsonObject);
                }
            } catch (Exception e) {
                // The exception text is logged under the "getQuestionDetail" tag; an exception
                // thrown by the listener's own onSuccess also lands here.
                Logger.logError("getQuestionDetail", e.toString());
            }
		}
	}

	@Override
	public final void onFailure(int status, Header[] headers, final byte[] responseBody,
			Throwable error) {
		if (responseBody != null) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(new String(responseBody));
				if (owner.listener != null) {
					owner.listener.onFailure(jsonObject);
				}
			} catch (JSONException e) {
				// An error body that is not JSON is only printed; the listener is not told.
				e.printStackTrace();
			}
		} else {
            owner.listener.onFailure(null);
        }
	}
}
