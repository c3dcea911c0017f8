/*
 * After a status-0 response, clears the feedback input, shows a thank-you toast and finishes the
 * activity; FeedbackCallback runs it on the UI thread.
 */
package com.calsazo.education;

import android.content.Context;

import com.calsazo.util.UiUtils;

final class FeedbackSuccessTask implements Runnable {
	final FeedbackCallback parent;

	FeedbackSuccessTask(FeedbackCallback parent) {
		this.parent = parent;
	}

	@Override
    public final void run() {
        parent.activity.contentInput.setText("");
        UiUtils.showToast((Context) parent.activity, "谢谢反馈");
        parent.activity.finish();
	}
}
