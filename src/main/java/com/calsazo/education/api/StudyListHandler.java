/*
 * Handles a TeacherCourseService list reply by decoding the body with Gson into an
 * InteractionStudyListWhole. A model with a non-null result goes to the listener's onSuccess. A
 * null model or result, or a failed HTTP request, calls onFailure with null, and a decode error
 * calls it with the error's text. No status field is checked.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.InteractionStudyListWhole;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 互动学习的列表。
 */
final class StudyListHandler extends AsyncHttpResponseHandler {

	final TeacherCourseService owner;

	StudyListHandler(TeacherCourseService teacherCourseService) {
		this.owner = teacherCourseService;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

		String content = responseBody == null ? "" : new String(responseBody);
		if (owner.listener != null) {
			Gson gson = new Gson();
			try {
				InteractionStudyListWhole whole = gson.fromJson(content,
						InteractionStudyListWhole.class);
				if (whole == null || whole.result == null) {
					owner.listener.onFailure(null);
				} else {
					owner.listener.onSuccess(whole);
				}
			} catch (JsonSyntaxException e) {
				owner.listener.onFailure(e.toString());
			}
		}

	}

	@Override
	public final void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {
		if (owner.listener != null) {
			owner.listener.onFailure(null);
		}
	}
}
