/*
 * Handles the reply to a question load for QuestionDetailActivity. On success it picks the next
 * screen from the image's stored status code, as AnswerResultCallback does. Codes 500 or 400 go to
 * access$5300. Codes 200 or -1 go to access$5300 when access$3700 returns true, and to access$5400
 * otherwise. On failure it stores status 5 for the question, then shows a network error for a
 * ConnectException and access$5300 for anything else.
 */
package com.calsazo.education;

import java.net.ConnectException;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.data.ProblemDao;
import com.calsazo.education.data.UploadFilesDao;

final class LoadFailCallback implements ApiListener {

	final QuestionDetailActivity activity;

	final String questionId;

	LoadFailCallback(QuestionDetailActivity activity, String question) {
		this.activity = activity;
		this.questionId = question;
	}

	@Override
	public final void onSuccess(Object model) {
		if ((activity.hostActivity == null) || (activity.hostActivity.isFinishing())) {
			return;
		}
		int statusCode = ProblemDao.getStatusCode(activity.hostActivity, activity.imageId);
		if ((statusCode == 500) || (statusCode == 400)) {
			QuestionDetailActivity.access$5300(activity);
			return;
		}
		// Any other status code leaves the screen unchanged.
		if ((statusCode == 200) || (statusCode == -1)) {
			if (QuestionDetailActivity.access$3700(activity, activity.imageId)) {
				QuestionDetailActivity.access$5300(activity);
				return;
			}
			QuestionDetailActivity.access$5400(activity);
			return;
		}
	}

	@Override
	public final void onFailure(Object obj) {
		// The status is stored before the branch, so it is recorded for both kinds of failure.
		UploadFilesDao.updateStatusById(activity.application, questionId, 5);
		if ((obj instanceof ConnectException)) {
			activity.showNetworkError();

		} else {
			QuestionDetailActivity.access$5300(activity);
		}
	}
}
