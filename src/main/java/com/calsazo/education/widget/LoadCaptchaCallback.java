/*
 * Receives the captcha-image request result for VerifyCodeDialog. Success stores the model and
 * shows its bitmap, and failure reveals the error text. Results arriving after the dialog stops
 * showing are dropped.
 */
package com.calsazo.education.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.calsazo.education.api.ApiListener;
import com.calsazo.education.model.VerifyCodeImageModel;

final class LoadCaptchaCallback implements ApiListener {
	final VerifyCodeDialog dialog;

	LoadCaptchaCallback(VerifyCodeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(Object result) {
		if (dialog.isShowing() && result instanceof VerifyCodeImageModel) {
			dialog.captchaModel = (VerifyCodeImageModel) result;
			dialog.captchaView.setImageDrawable(new BitmapDrawable(dialog.captchaModel.image));
		}
	}

	@Override
	public void onFailure(Object errorStatus) {
		if (dialog.isShowing()) {
			dialog.errorView.setVisibility(View.VISIBLE);
			dialog.errorView.setText("网络不给力，获取识别码失败，请刷新重试");
		}
	}
}
