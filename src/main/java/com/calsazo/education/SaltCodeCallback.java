/*
 * Handles the reply to a salt-code request during registration in Register_NoMobile. Status 0
 * stores salt_code as sessionToken and opens a VerifyCodeDialog whose verified callback starts the
 * resend countdown; status -7 shows the server message and empties the inputs; any other status
 * shows a dialog whose buttons either clear the inputs or save the phone number and close. A
 * failed request only shows a toast.
 */
package com.calsazo.education;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.Logger;
import com.calsazo.education.widget.VerifyCodeDialog;
import com.calsazo.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class SaltCodeCallback implements ApiListener {
	final Register_NoMobile activity;

	SaltCodeCallback(Register_NoMobile register_noMobile) {
		this.activity = register_noMobile;
	}

	@Override
	public final void onFailure(Object response) {
		CommonUtils.showToast((Activity) activity.context, "注册失败");
	}

	@Override
	public final void onSuccess(Object response) {
		// The response is cast without a check, so a non-JSONObject reply throws
		// ClassCastException.
		JSONObject jso = (JSONObject) response;
		try {
			int status = jso.getInt("status");
			if (status == 0) {
				JSONObject result_object = jso.getJSONObject("result");
				// A missing result or salt_code throws JSONException, which is printed, and no
				// dialog opens.
				activity.sessionToken = result_object.getString("salt_code");
        		new VerifyCodeDialog(activity, new SaltCodeRetryListener(this), activity.mobile, 1).show();
			} else if (status == -7) {
				try {
                	// A missing msg falls back to a logged error and a fixed toast.
                	String msg= jso.getString("msg");
					UiUtils.showToast(activity.context, msg);
                } catch (Exception e) {
                	Logger.logError("Register_noMobile saltCode onSuccess","exception e");
					UiUtils.showToast(activity.context, "手机号非法");
				}
				// The inputs are cleared whether or not msg was present.
				activity.mobileInput.setText("");
				activity.codeInput.setText("");
				activity.passwordInput.setText("");
			} else {
				AlertDialog.Builder regAlertDialogBuilder = new AlertDialog.Builder(activity);
				View mView = activity.getLayoutInflater().inflate(R.layout.new_dialog_upload_fail_register, null);
				regAlertDialogBuilder.setView(mView);
				// show() returns the dialog, which the cancel button's listener needs in order to
				// dismiss it.
				AlertDialog dialog_denied = regAlertDialogBuilder.show();
				View cancel_register = mView.findViewById(R.id.cancel_register);
				View resend_register = mView.findViewById(R.id.resend_register);
				cancel_register.setOnClickListener(new ClearInputOnClickListener(this, dialog_denied));
				// The resend button's listener does not dismiss the dialog; it finishes the
				// activity.
				resend_register.setOnClickListener(new SubmitInputOnClickListener(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
