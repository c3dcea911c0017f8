/*
 * Handles taps on a charge history row: rows that already have a phone number are ignored. Any
 * other row opens an InviteCodeDialog for the item's id, whose chosen code goes to a
 * PhoneNumberCallback.
 */
package com.calsazo.education.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.calsazo.education.model.XxbMemberHistoryModel.ChargeHistoryItem;
import com.calsazo.education.widget.InviteCodeDialog;

final class ChargeHistoryItemClickListener implements View.OnClickListener {
	final ChargeHistoryAdapter outer;
	final ChargeHistoryItem item;

	ChargeHistoryItemClickListener(ChargeHistoryAdapter chargeHistoryAdapter, ChargeHistoryItem item) {
		this.outer = chargeHistoryAdapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		if (!TextUtils.isEmpty(item.phoneNum)) {
			return;
		}
		
		InviteCodeDialog dialog = new InviteCodeDialog(outer.context, item.id, new PhoneNumberCallback(this));
		// The dialog is shown only when the adapter's context is an Activity that is not
		// finishing; otherwise it is built but never shown.
		if (outer.context instanceof Activity && !((Activity) outer.context).isFinishing()) {
			dialog.show();
		}
	}

}
