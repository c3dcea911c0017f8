/*
 * Connects the pen to the device chosen in the list. Any running service is stopped first, then
 * message 1 goes to bleHandler when the helper has no address yet or reports disconnected, and
 * finally the pen dialog closes.
 */
package com.melravan.whiteboard;

import android.os.Message;
import android.view.View;

final class PenConnectClickListener implements View.OnClickListener {
    final DrawFragment2 fragment;

    PenConnectClickListener(final DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        if (fragment.serviceRunning) {
            fragment.stopService();
        }

        if (fragment.deviceAdapter.selectedPosition != -1 && fragment.bleDevice != null) {
            // Pending messages are cleared, so only the request sent below stays queued.
            fragment.bleHandler.removeCallbacksAndMessages(null);
            if (fragment.bleHelper.getAddress() == null) {
                Message msg = Message.obtain();
                msg.what = 1;
                fragment.bleHandler.sendMessage(msg);
            } else {
                // A link to a different address, whether live or still pending, is dropped first;
                // a link to the same address is kept and no message is sent.
                if (fragment.bleHelper.isConnected() || fragment.bleHelper.isConnecting()) {
                    if (!fragment.bleHelper.getAddress().equals(fragment.bleDevice)) {
                        fragment.disconnect();
                    }
                }
                if (fragment.bleHelper.isDisconnected()) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    fragment.bleHandler.sendMessage(msg);
                }
            }
        }

        if (fragment.penDialog != null && fragment.penDialog.isShowing()) {
            fragment.penDialog.dismiss();
        }
    }
}
