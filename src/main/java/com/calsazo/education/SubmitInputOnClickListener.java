/*
 * Handler for the resend button of the registration error dialog: it saves the entered mobile
 * number in AppPreferences, then finishes Register_NoMobile with result code 20.
 */
package com.calsazo.education;

import android.view.View;

import com.calsazo.education.account.AppPreferences;

final class SubmitInputOnClickListener implements View.OnClickListener {
	final SaltCodeCallback callback;

	SubmitInputOnClickListener(SaltCodeCallback saltCodeCallback) {
		this.callback = saltCodeCallback;
	}

	@Override
    public final void onClick(View v) {

		
		AppPreferences.setPhoneNumber(callback.activity,callback.activity.mobileInput.getText().toString());
		callback.activity.setResult(20);
		callback.activity.finish();

    }

}
