/*
 * Handles a TeacherCourseService teacher-detail reply by decoding the body with Gson into a
 * TeacherDetailWhole. Unlike the handlers that check a status field, success here needs a non-null
 * data field and a success value equal to the text "true". In every other case, including a decode
 * error or a failed HTTP request, the listener gets onFailure.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.TeacherDetailWhole;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 教师详情。
 */
final class TeacherDetailHandler extends AsyncHttpResponseHandler {

	final TeacherCourseService owner;
	

	TeacherDetailHandler(TeacherCourseService teacherCourseService) {
		this.owner = teacherCourseService;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

		String content = responseBody == null ? "" : new String(responseBody);
		if (owner.listener != null) {
			Gson gson = new Gson();
			try {
				TeacherDetailWhole whole = gson.fromJson(content,
						TeacherDetailWhole.class);
				if (whole == null || whole.data == null
						|| !"true".equals(whole.success)) {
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
			owner.listener.onFailure(null);
	}
}
