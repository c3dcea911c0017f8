/*
 * Counts down 60 seconds in 1-second ticks on the send-code button.
 */
package com.calsazo.education;

import android.os.CountDownTimer;

final class SendCodeCountDownTimer extends CountDownTimer {

	final ForgotPwdActivity_v4 activity;

	SendCodeCountDownTimer(ForgotPwdActivity_v4 activity) {
		// 60000 ms in total, ticking every 1000 ms.
		super(60000L, 1000L);
		this.activity = activity;
	}

	@Override
	public void onFinish() {
		// Setting countdown to 0 makes ResetPasswordCallback report an expired code; the button
		// gets back its ready text, color and enabled state.
		activity.countdown = 0;
		activity.sendCodeButton.setText("发送验证码");
		activity.sendCodeButton.setEnabled(true);
		activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.send_code_ready_text));
	}

	@Override
	public void onTick(long millisUntilFinished) {
        // Shows whole seconds left, so 42500 ms gives 42秒后重发 (resend in 42 s).
        activity.sendCodeButton.setText(millisUntilFinished / 1000L + "秒后重发");
        activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.send_code_waiting_text));
	}
}
