package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.fragment.MediaResultHandler;
import com.calsazo.util.UiUtils;

/**
 * Result of getting an explanation from the more-explanations list: a purchase that went through
 * confirms to the handler; a refusal shows the server's message and cancels.
 */
final class MediaDetailCallback implements ApiListener {
	final MoreMediasActivity activity;
	final MediaResultHandler handler;

	MediaDetailCallback(MoreMediasActivity activity, MediaResultHandler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void onSuccess(Object obj) {
		if (activity.isFinishing()) {
			return;
		}
		handler.onConfirm();
	}

	@Override
	public final void onFailure(Object obj) {
		if (obj instanceof String) {
			UiUtils.showToast((Context) activity, (String) obj);
		}
		handler.onCancel();
	}
}
