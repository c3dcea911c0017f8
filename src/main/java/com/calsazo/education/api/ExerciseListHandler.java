/*
 * Handles a TeacherCourseService exercise-list reply while a loading dialog is shown, and both
 * callbacks dismiss the dialog first. onSuccess decodes the body with Gson into an
 * ExerciseListResultModel. The listener's onSuccess gets the model only when it is non-null, has a
 * result and has a status equal to "0"; otherwise the listener gets onFailure.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.ExerciseListResultModel;
import com.calsazo.education.widget.AnimatedLoadingDialog;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ExerciseListHandler extends AsyncHttpResponseHandler {

	final TeacherCourseService owner;
	final AnimatedLoadingDialog dialog;


	ExerciseListHandler(TeacherCourseService teacherCourseService, AnimatedLoadingDialog dialog) {
		this.owner = teacherCourseService;
		this.dialog = dialog;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
		dialog.dismiss();

		String content = responseBody == null ? "" : new String(responseBody);
		if (owner.listener != null) {
			Gson gson = new Gson();
			try {
				ExerciseListResultModel whole = gson.fromJson(content, ExerciseListResultModel.class);
				if (whole == null || whole.result == null || !"0".equals(whole.status)) {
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
		// A failed HTTP request only dismisses the dialog and does not call the listener.
		dialog.dismiss();
	}
}
