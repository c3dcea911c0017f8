package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.fragment.AreaSelectListener;
import com.calsazo.education.model.BuyModel;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;

/**
 * Result of buying an explanation from the more-explanations list: success refreshes the gold and
 * confirms to the handler; failure shows the server's message and cancels.
 */
final class MediaDetailCallback implements ApiListener {
	final MoreMediasActivity activity;
	final AreaSelectListener handler;

	MediaDetailCallback(MoreMediasActivity activity, AreaSelectListener handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void onSuccess(Object obj) {
		if (activity.isFinishing()) {
			return;
		}
		CommonUtils.refreshGold(activity);
		handler.onConfirm();
	}

	@Override
	public final void onFailure(Object obj) {
		if (obj instanceof BuyModel) {
			UiUtils.showToast((Context) activity, ((BuyModel) obj).msg);
		} else if (obj instanceof String) {
			UiUtils.showToast((Context) activity, (String) obj);
		}
		handler.onCancel();
	}
}
