/*
 * Puts a fetched MediaV2DataModel into the activity's mediaModels at mediaIndex, then passes it
 * with the Answer to access$3500; failures are ignored.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.Answer;
import com.calsazo.education.model.MediaV2DataModel;

final class MediaCallback implements ApiListener {
	final QuestionDetailActivity activity;
	final Answer answer;
	MediaCallback(QuestionDetailActivity questiondetailactivity, Answer answer) {
		activity = questiondetailactivity;
		this.answer = answer;
	}

	@Override
	public final void onSuccess(Object obj) {
		if (activity.hostActivity == null || activity.hostActivity.isFinishing()) 
			return;
			
		MediaV2DataModel dataModel = (MediaV2DataModel) obj;
		// mediaIndex is read when the reply arrives, not when the request was sent. List.set
		// replaces an existing entry, so an index past the end throws IndexOutOfBoundsException.
		activity.mediaModels.set(activity.mediaIndex, dataModel);

		QuestionDetailActivity.access$3500(activity, dataModel, answer);
	}

	@Override
	public final void onFailure(Object obj) {

	}
}
