/*
 * Confirmation listener that, on confirm, starts a phone call to the stored number with an
 * ACTION_CALL intent on the stored context; cancel does nothing.
 */
package com.calsazo.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calsazo.education.widget.ConfirmListener;

final class CallConfirmListener implements ConfirmListener {
	final String phoneNumber;
	final Context context;
	
	CallConfirmListener(String phoneNumber, Context context) {
		this.phoneNumber = phoneNumber;
		this.context = context;
	}

	@Override
	public final void onConfirm() {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
		context.startActivity(intent);
	}

	@Override
	public final void onCancel() {
	}
}
