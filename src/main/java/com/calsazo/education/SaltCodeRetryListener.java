/*
 * When the verification dialog reports success, starts the send-code countdown on the
 * Register_NoMobile reached through the SaltCodeCallback.
 */
package com.calsazo.education;

import com.calsazo.education.widget.OnVerifiedListener;

final class SaltCodeRetryListener implements OnVerifiedListener {

    final SaltCodeCallback callback;

    SaltCodeRetryListener(SaltCodeCallback saltCodeCallback) {
        this.callback = saltCodeCallback;
    }

    @Override
    public final void onVerified() {
    	Register_NoMobile.startCountdown(callback.activity);
    }

}
