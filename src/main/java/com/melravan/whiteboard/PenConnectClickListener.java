package com.melravan.whiteboard;

import android.os.Message;
import android.view.View;

/**
 * Connects to the selected pen. Any running service is stopped first, and the pen dialog is closed
 * afterwards.
 */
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

        // Requires a selected list item and an address; otherwise it only closes the dialog.
        if (fragment.deviceAdapter.selectedIndex != -1 && fragment.penAddress != null) {
            // Clears pending connect messages, so at most one connect request, what == 1, is
            // queued.
            fragment.connectHandler.removeCallbacksAndMessages(null);
            if (fragment.penManager.getAddress() == null) {
                Message msg = Message.obtain();
                msg.what = 1;
                fragment.connectHandler.sendMessage(msg);
            } else {
                if (fragment.penManager.isConnected() || fragment.penManager.isConnecting()) {
                    // Drops an active or pending link only when it targets a different pen. The
                    // same pen is left connected.
                    if (!fragment.penManager.getAddress().equals(fragment.penAddress)) {
                        fragment.disconnect();
                    }
                }
                // Connects only once the manager reports it is disconnected.
                if (fragment.penManager.isDisconnected()) {
                    Message msg = Message.obtain();
                    msg.what = 1;
                    fragment.connectHandler.sendMessage(msg);
                }
            }
        }

        if (fragment.penDialog != null && fragment.penDialog.isShowing()) {
            fragment.penDialog.dismiss();
        }
    }
}
