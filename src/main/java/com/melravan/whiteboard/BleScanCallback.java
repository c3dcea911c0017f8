/*
 * Collects Bluetooth LE scan results into DrawFragment2's device list without repeats. Each result
 * is logged and compared by address against the devices already listed. A new device is appended,
 * paired with a state entry in deviceCodes, and followed by an adapter refresh posted to the UI
 * thread through NotifyAdapterTask.
 */
package com.melravan.whiteboard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.util.Log;

import java.util.Iterator;

final class BleScanCallback implements BluetoothAdapter.LeScanCallback {
    @Override
    public final void onLeScan(BluetoothDevice bluetoothDevice, int i, byte[] bArr) {
        StringBuilder sb = new StringBuilder("name ");
        sb.append(bluetoothDevice.getName());
        sb.append(" address ");
        sb.append(bluetoothDevice.getAddress());
        sb.append("rssi");
        sb.append(i);
        Log.d("ble", sb.toString());
        boolean found = false;
        Iterator it = this.fragment.deviceList.iterator();

        while (true) {
            if (!it.hasNext()) {
                break;
            }
            BluetoothDevice bluetoothDevice3 = (BluetoothDevice) it.next();
            // Null entries are skipped, and a device seen again is ignored, so its later signal
            // strength is only logged.
            if (bluetoothDevice3 != null && bluetoothDevice3.getAddress().toString().equals(bluetoothDevice.getAddress().toString())) {
                found = true;
                break;
            }
        }
        // deviceList and deviceCodes are appended together here, so a device and its state
        // share an index; each new device starts at state 1.
        if (!found) {
            this.fragment.deviceList.add(bluetoothDevice);
            Log.d("ble", "bluetooth in 1");
            this.fragment.runOnUiThread(new NotifyAdapterTask(this));
            this.fragment.deviceCodes.add(Integer.valueOf(1));
        }
    }

    BleScanCallback(DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    final DrawFragment2 fragment;
}
