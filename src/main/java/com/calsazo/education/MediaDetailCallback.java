package com.calsazo.education;

import android.content.Context;

import com.calsazo.education.adapter.PurchaseCallback;
import com.calsazo.education.api.ApiListener;
import com.calsazo.education.fragment.MediaResultHandler;
import com.calsazo.education.model.AudioModel;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.util.UiUtils;

/**
 * Result of getting an explanation's detail from the more-explanations list, for a user who pays
 * without the confirmation: one the user has already confirms to the handler; any other is bought at
 * its price after the gold check (too little gold offers the recharge), and the purchase confirms. A
 * refusal shows the server's message and cancels.
 */
final class MediaDetailCallback implements ApiListener, PurchaseCallback {
	final MoreMediasActivity activity;
	final MediaResultHandler handler;

	MediaDetailCallback(MoreMediasActivity activity, MediaResultHandler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public final void onSuccess(Object obj) {
		// The reply can arrive after the screen was closed; nothing is confirmed or bought then.
		if (activity.isFinishing()) {
			return;
		}
		AudioModel media = (AudioModel) obj;
		if (media.is_pay) {
			handler.onConfirm();
		} else {
			// As the purchase dialog's confirm does: an explanation (play type 1), shown as view mode 3.
			CommonUtils.checkGoldAndBuy(activity, media.gold / 10, 1, 3, 4, this, media.id);
		}
	}

	/** The purchase went through. */
	@Override
	public final void onSuccess() {
		handler.onConfirm();
	}

	@Override
	public final void onFailure(Object obj) {
		// Only a String failure carries a message to show; every failure cancels the handler.
		if (obj instanceof String) {
			UiUtils.showToast((Context) activity, (String) obj);
		}
		handler.onCancel();
	}
}
