/*
 * Handles Bluetooth broadcasts for the DrawFragment2 screen, branching on the intent action. Data
 * reads and notifications store the payload in DrawFragment2.receivedBytes, stamp
 * PenData.lastReceivedTime and queue a BufferFeedTask on the UI thread. Connect, disconnect and
 * service-discovery events first clear all pending callbacks and messages on bleHandler. They then
 * set the helper state, schedule a handler message, show a status text or queue a runnable,
 * depending on the event and the helper's state. A non-zero status extra ends in a status message
 * instead.
 */
package com.melravan.whiteboard;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.util.Log;

import yf.ble.smart.yfblesmartpen.service.BleActions;
import yf.ble.smart.yfblesmartpen.service.PenData;

final class BleStateReceiver extends BroadcastReceiver {

    BleStateReceiver(DrawFragment2 drawfragment2) {
        super();
        activity = drawfragment2;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(BleActions.ACTION_DATA_READ) || action.equals(BleActions.ACTION_DATA_NOTIFY)) {
            int status = intent.getIntExtra(BleActions.EXTRA_STATUS, -1);
            // A missing status extra defaults to -1, so it is treated as a failure just like any
            // non-zero code.
            if (status != 0) {
                DrawFragment2.showBleStatus(activity, "\u8BFB\u53D6\u6570\u636E\u5931\u8D25,\u9519\u8BEF " + status);
                return;
            }
            // The bytes are kept in a static field for the BufferFeedTask that runs later on the
            // UI thread.
            DrawFragment2.receivedBytes = intent.getByteArrayExtra(BleActions.EXTRA_DATA);
            PenData.lastReceivedTime = System.currentTimeMillis();
            activity.runOnUiThread(new BufferFeedTask(this));
            return;
        }
        if (action.equals(BleActions.ACTION_GATT_DISCONNECTED)) {
            activity.connectRetries = 0;
            activity.bleHelper.setState(1);
            Log.d("ble", "disconnect remove");
            // Dropping all pending handler work here stops an earlier delayed message from firing
            // after the link is gone.
            activity.bleHandler.removeCallbacksAndMessages(null);
            activity.runOnUiThread(new BleDisconnectRunnable(this));
            return;
        }
        if (action.equals(BleActions.ACTION_GATT_CONNECTED)) {
            Log.d("ble", "connect remove");
            activity.bleHandler.removeCallbacksAndMessages(null);
            // Only in helper state 1 is a message with what = 2 scheduled 5000 ms later. In other
            // states this event does nothing beyond clearing the handler.
            if (activity.bleHelper.getState() == 1) {
                DrawFragment2.showBleStatus(activity, "\u641C\u7D22\u8FDE\u63A5\u4E2D..");
                activity.connectRetries = 0;
                Message message = Message.obtain();
                message.what = 2;
                activity.bleHandler.sendMessageDelayed(message, 5000L);
                return;
            }
        } else if (action.equals(BleActions.ACTION_GATT_SERVICES_DISCOVERED)) {
            Log.d("ble", "discover remove");
            activity.bleHandler.removeCallbacksAndMessages(null);
            int status = intent.getIntExtra(BleActions.EXTRA_STATUS, -1);
            if (status == 0) {
                // With a zero status, the connected runnable runs only in helper state 2; in other
                // states the event passes silently.
                if (activity.bleHelper.getState() == 2) {
                    activity.connectRetries = 0;
                    activity.runOnUiThread(new BleConnectedRunnable(this));
                    return;
                }
            } else {
                DrawFragment2.showBleStatus(activity, "\u641C\u7D22\u670D\u52A1\u51FA\u73B0\u5F02\u5E38,\u9519\u8BEF" + status);
                return;
            }
        }
    }

    final DrawFragment2 activity;
}
