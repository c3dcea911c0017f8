/*
 * Shows a 出现错误 (an error occurred) toast; FeedbackCallback runs it on the UI thread after a
 * nonzero status.
 */
package com.calsazo.education;

import android.content.Context;

import com.calsazo.util.UiUtils;

final class FeedbackErrorTask implements Runnable {
	final FeedbackCallback parent;

	FeedbackErrorTask(FeedbackCallback parent) {
		this.parent = parent;
	}

	@Override
    public final void run() {
        UiUtils.showToast((Context) parent.activity, "出现错误");
	}
}
