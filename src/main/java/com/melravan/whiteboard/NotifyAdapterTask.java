/*
 * Posted to the UI thread by BleScanCallback to refresh the fragment's device adapter after a new
 * device is listed.
 */
package com.melravan.whiteboard;

final class NotifyAdapterTask implements Runnable {
    final BleScanCallback scanCallback;

    NotifyAdapterTask(BleScanCallback callback) {
        scanCallback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.scanCallback.fragment.deviceAdapter.notifyDataSetChanged();
    }

}
