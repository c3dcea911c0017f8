/*
 * Handles one page of a TeacherCourseService exercises listing. onSuccess decodes the body with
 * Gson into an ExercisesListModel. A null model, a missing result or a status other than "0" calls
 * the listener's onFailure with null, after toasting the server msg when a model exists. A valid
 * model gets the requested page number before it reaches onSuccess.
 */
package com.calsazo.education.api;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.calsazo.education.model.ExercisesListModel;
import com.calsazo.util.UiUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

final class ExercisesListHandler extends AsyncHttpResponseHandler {

	final TeacherCourseService owner;
	final int pageNo;
	

	ExercisesListHandler(TeacherCourseService teacherCourseService, int pageNo) {
		this.owner = teacherCourseService;
		this.pageNo = pageNo;
	}

	@Override
	public final void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {

		String content = responseBody == null ? "" : new String(responseBody);
		if (owner.listener != null) {
			Gson gson = new Gson();
			try {
				ExercisesListModel whole = gson.fromJson(content,
						ExercisesListModel.class);
				if (whole == null || whole.result == null
						|| !"0".equals(whole.status)) {
                    if (whole != null) {
                        UiUtils.showToast(owner.serviceContext, whole.msg);
                    }
                    owner.listener.onFailure(null);
                } else {
					// Copies the page number given at construction onto the model; for example, a
					// handler built with pageNo 3 delivers a model whose pageNo is 3.
					whole.pageNo = pageNo;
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
