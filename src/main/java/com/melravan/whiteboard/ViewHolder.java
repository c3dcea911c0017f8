/*
 * Holds the three views of one device row, so BleDeviceAdapter can reuse them from the row's tag
 * instead of looking them up again; the adapter reference is stored but not read here.
 */
package com.melravan.whiteboard;

import android.widget.RelativeLayout;
import android.widget.TextView;

final class ViewHolder {

    ViewHolder(BleDeviceAdapter bledeviceadapter) {
        super();
        adapter = bledeviceadapter;
        background = null;
        status = null;
        name = null;
    }

    final BleDeviceAdapter adapter;
    RelativeLayout background;
    TextView name;
    TextView status;
}
