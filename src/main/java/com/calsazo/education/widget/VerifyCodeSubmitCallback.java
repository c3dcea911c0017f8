/*
 * While the dialog is showing, success notifies the optional verified listener and closes the
 * dialog; failure shows an error, clears the input and loads a new captcha.
 */
package com.calsazo.education.widget;

import android.view.View;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.BaseModel;

final class VerifyCodeSubmitCallback implements ApiListener {
	final VerifyCodeDialog dialog;

	VerifyCodeSubmitCallback(VerifyCodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(Object pojo) {
		if (dialog.isShowing()) {
			if (dialog.listener != null) {
				dialog.listener.onVerified();
			}
			dialog.dismiss();
		}
	}

	@Override
	public void onFailure(Object status) {
		if (dialog.isShowing()) {
			dialog.errorView.setVisibility(View.VISIBLE);
			if (status instanceof BaseModel) {
				BaseModel dataModel = (BaseModel) status;
				// A BaseModel with a nonzero status shows the server's msg; status 0 or any other
				// failure object gets the generic message.
				if (dataModel.status != 0) {
					dialog.errorView.setText(dataModel.msg);
				} else {
					dialog.errorView.setText("输入不对，请重新输入");
				}
			} else {
				dialog.errorView.setText("输入不对，请重新输入");
			}
			dialog.codeInput.setText("");
			dialog.loadCaptcha();
		}
	}
}
