package com.calsazo.education;

import android.os.CountDownTimer;

/**
 * 重发验证码倒计时: 60 s in 1 s steps on the send button, which is enabled again at the end.
 */
final class SetPasswdCountdownThread extends CountDownTimer {
	final SetPasswd activity;

	SetPasswdCountdownThread(SetPasswd activity) {
		// The timer runs 60000 ms and ticks every 1000 ms. onTick shows whole seconds by integer
		// division: 59999 ms left shows 59秒后重发.
		super(60000L, 1000L);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setText(millisUntilFinished / 1000L + "秒后重发");
	}

	@Override
	public void onFinish() {
		// state 0 makes a later failed submit report the code as expired.
		activity.state = 0;
		activity.sendCodeButton.setText("发送验证码");
		activity.sendCodeButton.setEnabled(true);
	}
}
