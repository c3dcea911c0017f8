package com.calsazo.education;

import com.calsazo.education.widget.VerifyCodeCallback;

final class ForgotPwdConfirmCallback implements VerifyCodeCallback {

	final ForgotPwdSubmitClickListener parent;

	ForgotPwdConfirmCallback(ForgotPwdSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
    public void onCodeSent() {
        // countdown set to 1 marks a code as live, and reset errors read it.
        parent.activity.startTimer();
        parent.activity.countdown = 1;
	}
}
