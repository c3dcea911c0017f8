package com.calsazo.education;

import com.calsazo.education.widget.OnVerifiedListener;

/**
 * Once verification succeeds, starts the resend countdown and sets mode to 1; SmsCountdownTimer
 * sets it back to 0 when it ends.
 */
final class RegisterCodeCallback implements OnVerifiedListener {
    final Register_HaveMobile owner;

    RegisterCodeCallback(Register_HaveMobile activity) {
        this.owner = activity;
    }

    @Override
    public final void onVerified() {
        Register_HaveMobile.startCountdown(this.owner);
        this.owner.mode = 1;
    }
}
