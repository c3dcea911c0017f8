/*
 * Ends a BLE device scan: it drops pending scanHandler work, clears serviceRunning, stops the scan
 * for leScanCallback and refreshes the device list.
 */
package com.melravan.whiteboard;

final class StopScanTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        // A null token removes every pending callback and message.
        this.fragment.scanHandler.removeCallbacksAndMessages(null);
        this.fragment.serviceRunning = false;
        this.fragment.bluetoothAdapter.stopLeScan(this.fragment.leScanCallback);
        this.fragment.deviceAdapter.notifyDataSetChanged();
    }

    StopScanTask(DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    final DrawFragment2 fragment;
}
