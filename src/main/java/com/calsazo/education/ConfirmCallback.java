/*
 * Confirm sends a delete request for the activity's imageId through QuestionApi, and its reply
 * goes to an ImageDeleteListener that wraps this callback. Cancel does nothing.
 */
package com.calsazo.education;

import com.calsazo.education.api.QuestionApi;
import com.calsazo.education.widget.ConfirmListener;

final class ConfirmCallback implements ConfirmListener {

	final QuestionDetailActivity activity;

	ConfirmCallback(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCancel() {

	}

	@Override
	public final void onConfirm() {
		QuestionApi deleteapi = new QuestionApi(activity.hostActivity);
		deleteapi.setListener(new ImageDeleteListener(this));
		deleteapi.deleteQuestion(activity.imageId);
	}

}
