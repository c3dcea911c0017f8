package com.calsazo.education.api;

import android.content.Context;

import com.calsazo.education.util.Logger;

/**
 * Posted to the UI thread by bindCurrentDevice before the bind request: logs the encrypted device
 * id that is about to be bound.
 */
final class BindDeviceRunnable implements Runnable {
    final String deviceInfo;

    BindDeviceRunnable(AccountApi api, Context context, String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    @Override public final void run() {
        // String.valueOf logs a null id as "null" instead of throwing.
        Logger.logDebug("log4DevBind", String.valueOf(deviceInfo));
    }
}
