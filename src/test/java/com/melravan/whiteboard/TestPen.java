package com.melravan.whiteboard;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.teldalor.whiteboard.Board;

import java.util.ArrayList;
import java.util.UUID;

/**
 * Test helper: a BLE pen as Android's Bluetooth stack shows it. It advertises while a scan runs,
 * takes a GATT connection, offers one characteristic that notifies, and notifies what is written
 * with it as the pen SDK's records: a length byte, then per point the state (bit 0 while the tip
 * touches), x and y (little endian, pen units over 14800 by 21000) and the pressure.
 */
final class TestPen {
    private final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    final BluetoothDevice device;
    private final BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(
            UUID.fromString("0000fff4-0000-1000-8000-00805f9b34fb"), BluetoothGattCharacteristic.PROPERTY_NOTIFY,
            BluetoothGattCharacteristic.PERMISSION_READ);
    private BluetoothGatt gatt;

    /** Turns Bluetooth on and adds a pen with the given address. */
    TestPen(String address) {
        shadowOf(adapter).setEnabled(true);
        device = adapter.getRemoteDevice(address);
        shadowOf(device).setName("YFPEN");
        final BluetoothGattService service = new BluetoothGattService(
                UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(data);
        // Each connection the app opens becomes the pen: the service is added so discovery finds
        // it, and the connected callback is posted so it arrives when the main looper runs rather
        // than inside the connect call.
        shadowOf(device).setGattConnectionInterceptor(g -> {
            gatt = g;
            shadowOf(g).addDiscoverableService(service);
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(g).getGattCallback()
                    .onConnectionStateChange(g, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
        });
    }

    /** Shows the pen to the scans that are running. */
    void advertise() {
        // Copied first, so a callback that stops its scan does not change the list while it is
        // walked.
        for (BluetoothAdapter.LeScanCallback scan : new ArrayList<BluetoothAdapter.LeScanCallback>(shadowOf(adapter).getLeScanCallbacks())) {
            scan.onLeScan(device, -40, new byte[0]);
        }
    }

    /** Writes a line through the given points (pen units, x y pairs), a point every 50 ms, and lifts the pen. */
    void write(int... points) throws InterruptedException {
        for (int i = 0; i < points.length; i += 2) {
            // Only the last point has state 0, so the tip lifts there and the stroke ends; a
            // single point is a lift alone.
            int state = i == points.length - 2 ? 0 : 1;
            // Length 6, state, x and y low byte first, pressure 40; x 300 gives the bytes 44 and
            // 1.
            data.setValue(new byte[] {6, (byte) state, (byte) points[i], (byte) (points[i] >> 8),
                    (byte) points[i + 1], (byte) (points[i + 1] >> 8), 40});
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, data);
            // Each point takes 50 ms of device and wall time before the next.
            Board.run(50);
        }
    }
}
