/*
 * Countdown for resending the verification code on Register_NoMobile: over 60 seconds with
 * 1-second ticks it shows the remaining seconds on sendCodeButton, then restores the button's text
 * and color and enables it.
 */
package com.calsazo.education;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

/**
 * 重发验证码倒计时
 */
final class SendCodeCountDownTimer2 extends CountDownTimer {
    final Register_NoMobile activity;

    SendCodeCountDownTimer2(Register_NoMobile register_noMobile) {
        super(60000, 1000);
        this.activity = register_noMobile;
    }

    @Override
	public final void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59500 ms left shows 59.
        activity.sendCodeButton.setText("重发(" + (millisUntilFinished / 1000) + ")秒"); //设置剩余时间
        activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.gray_2));
    }

    @SuppressLint("ResourceAsColor")
	@Override
	public final void onFinish() {
    	activity.sendCodeButton.setText("发送验证码");
    	// Only onFinish enables the button again.
    	activity.sendCodeButton.setEnabled(true);
    	activity.sendCodeButton.setTextColor(activity.getResources().getColor(R.color.switch_text_blue));
    }
}
