/*
 * Decodes a course-ware comment-list response into an EvaluateList with Gson and reports it to
 * TeacherCourseService's listener. A model whose result field is null counts as a failure, and
 * transport failures are ignored entirely.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.EvaluateList;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class CommentListHandler extends AsyncHttpResponseHandler {
	final TeacherCourseService owner;

	CommentListHandler(TeacherCourseService tcs) {
		this.owner = tcs;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
			final byte[] responseBody) {
		final String result = (responseBody == null) ? "" : new String(responseBody);
		if (owner.listener != null) {
            try {
                EvaluateList evaluateList = new Gson().fromJson(result, EvaluateList.class);
                // Gson returns null for an empty body, so a null body reaches the else branch and
                // is reported as onFailure(null), the same as a body without "result".
                if (evaluateList != null && evaluateList.result != null) {
                    owner.listener.onSuccess(evaluateList);
                } else {
                    owner.listener.onFailure(null);
                }
            } catch (JsonSyntaxException e) {
                owner.listener.onFailure(e.toString());
            }
		}
	}

	/**
	 * Nothing is reported here, so a caller waiting on the listener gets no callback after an HTTP
	 * error.
	 */
	@Override
	public final void onFailure(int statusCode, Header[] headers,
			final byte[] responseBody, Throwable error) {
	}
}
