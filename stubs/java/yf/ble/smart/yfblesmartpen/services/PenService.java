// Stand-in for the BLE smart pen SDK (pen service): the bound service behind PenServiceBinder; it is ready
// while the device's Bluetooth adapter is on. Pens are found through android's BluetoothAdapter scan, so
// there is none unless a test adds one there.
package yf.ble.smart.yfblesmartpen.services;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public class PenService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new PenServiceBinder(this);
    }

    public boolean isReady() {
        BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
