package com.melravan.whiteboard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import yf.ble.smart.yfblesmartpen.service.BleActions;

/**
 * The GATT link to the chosen BLE pen. It connects to the drawing screen's bleDevice address,
 * turns on notifications of the pen's characteristics and reports each GATT event as the pen
 * broadcast BleStateReceiver listens for. The step (1 connect, 2 discover services, 3 read) is set
 * by BleConnectHandler through onStateChanged and by the receiver through setState.
 */
final class PenLink extends BluetoothGattCallback {
	private final DrawFragment2 fragment;
	private BluetoothGatt gatt;
	private String address;
	private int connectionState = BluetoothProfile.STATE_DISCONNECTED;
	private int state = 1;
	private boolean servicesRequested;
	// Set by disconnect(); a link lost any other way is restarted
	private boolean closedByUser;

	PenLink(DrawFragment2 fragment) {
		this.fragment = fragment;
	}

	public String getAddress() {
		return address;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public boolean isConnected() {
		return connectionState == BluetoothProfile.STATE_CONNECTED;
	}

	public boolean isConnecting() {
		return connectionState == BluetoothProfile.STATE_CONNECTING;
	}

	public boolean isDisconnected() {
		return connectionState == BluetoothProfile.STATE_DISCONNECTED;
	}

	/** True once a connection to a pen has been asked for. */
	public boolean isReady() {
		return gatt != null;
	}

	/** True while the service discovery asked for can still answer. */
	public boolean hasService() {
		return gatt != null && servicesRequested;
	}

	/** True when a discovered service has a characteristic the pen notifies on. */
	public boolean hasCharacteristic() {
		// This calls enableNotifications on every check, so asking also turns notifications on.
		// False when no characteristic can notify or none was accepted.
		return gatt != null && enableNotifications() > 0;
	}

	public boolean needsRestart() {
		// A pen was chosen and not let go through disconnect(), so a lost link should be opened
		// again.
		return address != null && !closedByUser;
	}

	/** Drops the lost link, so the next connect step opens a new one to the same pen. */
	public void restartConnect() {
		// Closes the old GATT and goes back to disconnected at step 1, so the next
		// onStateChanged(1) opens a new link to the same address.
		close();
		connectionState = BluetoothProfile.STATE_DISCONNECTED;
		state = 1;
	}

	public void onStateChanged(int step) {
		state = step;
		// Only from disconnected, so a repeated step 1 while a link is still connecting opens no
		// second one.
		if (step == 1 && isDisconnected()) {
			connect(fragment.bleDevice);
		} else if (step == 2 && gatt != null && isConnected()) {
			// Asked only on a live link. When discoverServices returns false, hasService stays
			// false.
			servicesRequested = gatt.discoverServices();
		}
	}

	public void disconnect() {
		closedByUser = true;
		if (gatt != null) {
			gatt.disconnect();
		}
	}

	private void connect(String deviceAddress) {
		BluetoothAdapter adapter = fragment.bluetoothAdapter;
		// With no adapter or a bad address, the link, the address and the step are all left as
		// they were.
		if (adapter == null || deviceAddress == null || !BluetoothAdapter.checkBluetoothAddress(deviceAddress)) {
			return;
		}
		// Only one GATT is kept open, so the old one is closed before connecting again.
		close();
		address = deviceAddress;
		closedByUser = false;
		// Set before connectGatt, because its callback may already report the next state.
		connectionState = BluetoothProfile.STATE_CONNECTING;
		// autoConnect false makes this a direct connection attempt to this one address.
		gatt = adapter.getRemoteDevice(deviceAddress).connectGatt(fragment, false, this);
	}

	private void close() {
		if (gatt != null) {
			gatt.close();
			gatt = null;
		}
		// Discovery asked for on a closed link can no longer answer.
		servicesRequested = false;
	}

	private int enableNotifications() {
		int count = 0;
		for (BluetoothGattService service : gatt.getServices()) {
			for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
				// Counts only characteristics that can notify and that the stack accepted.
				if ((c.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
						&& gatt.setCharacteristicNotification(c, true)) {
					count++;
				}
			}
		}
		return count;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
		// Every state is stored, but only connected and disconnected are broadcast.
		connectionState = newState;
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			broadcast(BleActions.ACTION_GATT_CONNECTED, status, null);
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			broadcast(BleActions.ACTION_GATT_DISCONNECTED, status, null);
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt g, int status) {
		if (status == BluetoothGatt.GATT_SUCCESS) {
			enableNotifications();
		}
		// Sent on failure too, so the receiver has to read the status.
		broadcast(BleActions.ACTION_GATT_SERVICES_DISCOVERED, status, null);
	}

	@Override
	public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
		broadcast(BleActions.ACTION_DATA_READ, status, c.getValue());
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
		broadcast(BleActions.ACTION_DATA_NOTIFY, BluetoothGatt.GATT_SUCCESS, c.getValue());
	}

	private void broadcast(String action, int status, byte[] data) {
		Intent intent = new Intent(action);
		intent.putExtra(BleActions.EXTRA_STATUS, status);
		// Events with no value go out with the status only.
		if (data != null) {
			intent.putExtra(BleActions.EXTRA_DATA, data);
		}
		fragment.sendBroadcast(intent);
	}
}
