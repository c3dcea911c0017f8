/*
 * Ignores both success and failure replies; the QuestionDetailActivity it holds is never used.
 */
package com.calsazo.education;

import com.calsazo.education.api.ApiListener;

final class EmptyCallback2 implements ApiListener {

	final QuestionDetailActivity activity;

	EmptyCallback2(QuestionDetailActivity activity) {

		this.activity = activity;
	}

	@Override
	public final void onSuccess(Object obj) {

	}

	@Override
	public final void onFailure(Object obj) {

	}
}
