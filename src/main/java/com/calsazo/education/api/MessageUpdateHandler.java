/*
 * Handles a TeacherCourseService reply to a chat-detail update. onSuccess decodes the body with
 * Gson into an InteractionStudyMessageUpdate. The model goes to the listener's onSuccess only when
 * it exists and its status equals "0". Otherwise, and also on a decode error, the listener gets
 * onFailure.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.InteractionStudyMessageUpdate;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * 详情聊天更新。
 */
final class MessageUpdateHandler extends AsyncHttpResponseHandler {

	final TeacherCourseService owner;

	MessageUpdateHandler(TeacherCourseService teacherCourseService) {
		this.owner = teacherCourseService;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

		String content = responseBody == null ? "" : new String(responseBody);
		if (owner.listener != null) {
			Gson gson = new Gson();
			try {
				InteractionStudyMessageUpdate whole = gson.fromJson(content,
						InteractionStudyMessageUpdate.class);
				// status is compared as the text "0", so a missing status, or an empty body that
				// decodes to null, is reported as a failure with null.
				if (whole == null || !"0".equals(whole.status)) {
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
		// Network failures are ignored here.
	}
}
