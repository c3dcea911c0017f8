/*
 * After the verify-code dialog reports success, starts the resend countdown and then sets
 * countdown to 1, which ResetPasswordCallback reads to show a wrong-code message.
 */
package com.calsazo.education;

import com.calsazo.education.widget.OnVerifiedListener;

final class ForgotPwdConfirmCallback implements OnVerifiedListener {

	final ForgotPwdSubmitClickListener parent;

	ForgotPwdConfirmCallback(ForgotPwdSubmitClickListener parent) {
		this.parent = parent;
	}

	@Override
    public void onVerified() {
        parent.activity.startCountdown();
        parent.activity.countdown = 1;
	}
}
