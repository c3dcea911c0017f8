/*
 * Handles a TeacherCourseService item-detail reply by decoding the body with Gson into an
 * InteractionStudyDetailWhole. The listener's onSuccess gets the model only when the model, its
 * result and the result's learnMessages are all non-null. Anything short of that, a decode error
 * or a failed HTTP request calls onFailure. No status field is checked.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.InteractionStudyDetailWhole;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 列表项的详情。
 */
final class StudyDetailHandler extends AsyncHttpResponseHandler {

	final TeacherCourseService owner;
	

	StudyDetailHandler(TeacherCourseService teacherCourseService) {
		this.owner = teacherCourseService;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

		String content = responseBody == null ? "" : new String(responseBody);
		if (owner.listener != null) {
			Gson gson = new Gson();
			try {
				InteractionStudyDetailWhole whole = gson.fromJson(content,
						InteractionStudyDetailWhole.class);
				if (whole == null || whole.result == null
						|| whole.result.learnMessages == null) {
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
