/*
 * Runs the pay-type-1 step that PayResponseHandler starts on a new thread. run() creates a k on
 * the client's context and passes the order's arg to its a method. It stores the returned string
 * as the model's payResult, then sends the model to the handler as message what 1.
 */
package com.calsazo.education.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.k;
import com.calsazo.education.model.PayModel;

final class AlipayTask implements Runnable {
    final BasePayClient client;
    final com.calsazo.education.model.PayModel$OrderInfo info;
    final PayModel model;
    final Handler handler;

    AlipayTask(BasePayClient client, com.calsazo.education.model.PayModel$OrderInfo info, PayModel model, Handler handler) {
        this.client = client;
        this.info = info;
        this.model = model;
        this.handler = handler;
    }

    @Override public final void run() {

        // The client's context must be an Activity, or this cast throws ClassCastException.
        k payTask = new k((Activity)client.context);

        String result = payTask.a(info.arg);
        model.payResult = result;
        final Message message = Message.obtain(handler, 1, model);
        handler.sendMessage(message);
    }
}
