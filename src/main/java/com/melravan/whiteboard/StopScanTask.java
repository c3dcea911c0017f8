package com.melravan.whiteboard;

final class StopScanTask implements Runnable {
    @Override // java.lang.Runnable
    public final void run() {
        // Removes every pending message and callback on scanHandler before stopping the scan.
        this.fragment.scanHandler.removeCallbacksAndMessages(null);
        DrawFragment2.access$7400(this.fragment);
        // stopLeScan needs the same callback instance that started the scan.
        this.fragment.bluetoothAdapter.stopLeScan(this.fragment.leScanCallback);
        DrawFragment2.access$7900(this.fragment);
    }

    StopScanTask(DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    final DrawFragment2 fragment;
}
