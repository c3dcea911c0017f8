/*
 * Click handler that empties the mobile, code and password fields of the Register_NoMobile reached
 * through the SaltCodeCallback, then dismisses the dialog it was built with.
 */
package com.calsazo.education;

import android.app.AlertDialog;
import android.view.View;

final class ClearInputOnClickListener implements View.OnClickListener {

    final AlertDialog dialog;

	final SaltCodeCallback callback;

    ClearInputOnClickListener(SaltCodeCallback saltCodeCallback, AlertDialog alertDialog) {
    	this.callback = saltCodeCallback;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View v) {
		this.callback.activity.mobileInput.setText("");
		this.callback.activity.codeInput.setText("");
		this.callback.activity.passwordInput.setText("");
    	// The dialog is dismissed only after all three fields are cleared.
    	dialog.dismiss();
    }

}
