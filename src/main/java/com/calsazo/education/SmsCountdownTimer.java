/*
 * Counts down 60 seconds in 1-second ticks on the resend code button, showing the seconds left in
 * grey. At the end it restores the button text, re-enables the button and resets mode to 0.
 */
package com.calsazo.education;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;

final class SmsCountdownTimer extends CountDownTimer {
    final Register_HaveMobile owner;

    SmsCountdownTimer(Register_HaveMobile activity) {
        super(60000, 1000);
        this.owner = activity;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public final void onFinish() {
        this.owner.mode = 0;
        this.owner.sendCodeButton.setText("发送验证码");
        this.owner.sendCodeButton.setEnabled(true);
        int color = this.owner.getResources().getColor(R.color.register_background);
        this.owner.sendCodeButton.setTextColor(color);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 59999 ms shows 59.
        CharSequence timeText = String.valueOf(millisUntilFinished / 1000) + "秒后重发";
        this.owner.sendCodeButton.setText(timeText);
        int color = this.owner.getResources().getColor(R.color.ui2_gray_text_darker);
        this.owner.sendCodeButton.setTextColor(color);
    }
}
