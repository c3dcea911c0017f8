/*
 * Runs each Intent posted to it on the given looper through UnStoppedIntentService.onHandleIntent,
 * and stops the service only for the stop action, using the message's arg1 as the start id.
 */
package com.calsazo.education;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceStopHandler extends Handler {
    final UnStoppedIntentService service;

    public ServiceStopHandler(UnStoppedIntentService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        Intent intent = (Intent) msg.obj;
        this.service.onHandleIntent(intent);
        if ("com.calsazo.education.UnStoppedIntentService.action.stop".equals(intent.getAction())) {
            // stopSelf(startId) stops the service only if no newer start request has arrived
            // since, so later queued work is not cut off.
            this.service.stopSelf(msg.arg1);
        }
    }
}
