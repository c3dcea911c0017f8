/*
 * Binds DrawFragment2 to the pen service and starts an automatic reconnect to the last saved pen.
 * On connect it stores the service. When the service is ready and BLE is available, it loads the
 * saved device string and version into the fragment and PenConfig, shows a status message, then
 * schedules a reconnect.
 */
package com.melravan.whiteboard;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.melravan.utils.PrefAppStore;

import yf.ble.smart.yfblesmartpen.config.PenConfig;
import yf.ble.smart.yfblesmartpen.services.PenServiceBinder;

final class PenServiceConnection implements ServiceConnection {
    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        // Code that uses penService must check for null, because it is cleared here.
        this.fragment.penService = null;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The binder must be a PenServiceBinder, or this cast throws.
        this.fragment.penService = ((PenServiceBinder) iBinder).getService();
        if (this.fragment.penService.isReady() && DrawFragment2.isBleAvailable(this.fragment)) {
            String bleDevice = PrefAppStore.getBleDevice(this.fragment);
            int bleVersion = PrefAppStore.getBleVersion(this.fragment);
            // A null or empty saved device skips the auto connect entirely.
            if (!TextUtils.isEmpty(bleDevice)) {
                this.fragment.bleDevice = bleDevice;
                this.fragment.bleVersion = bleVersion;
                PenConfig.bleVersion = bleVersion;
                Log.d("ble", "auto connecting..");
                DrawFragment2.showBleStatus(this.fragment, "自动连接手写笔中,请稍候..");
                DrawFragment2.scheduleReconnect(this.fragment, 0L);
            }
        }
    }

    PenServiceConnection(DrawFragment2 fragment) {
        this.fragment = fragment;
    }

    final DrawFragment2 fragment;
}
