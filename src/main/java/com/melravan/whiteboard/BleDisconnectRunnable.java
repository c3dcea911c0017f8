/*
 * Reacts to a pen disconnect by resetting the status label and showing a long toast. If the BLE
 * helper reports that it needs a restart, it restarts the connection and schedules a reconnect
 * 1000 ms later.
 */
package com.melravan.whiteboard;

import android.util.Log;
import android.widget.Toast;

final class BleDisconnectRunnable implements Runnable {
	final BleStateReceiver holder;

	BleDisconnectRunnable(BleStateReceiver handler) {
		holder = handler;
	}

	@Override
	public void run() {
		// A null statusText skips only the label and the toast; the restart check below still
		// runs.
		if (holder.activity.statusText != null) {
			holder.activity.statusText.setText("连接");
			Toast.makeText(holder.activity, "很抱歉，手写笔失去了联系", Toast.LENGTH_LONG)
					.show();
		}

		// 需要时，重新连接蓝牙
		if (holder.activity.bleHelper.needsRestart()) {
			Log.d("ble", "restart when disconnect");
			DrawFragment2.showBleStatus(holder.activity,"切换手写笔..");
			holder.activity.bleHelper.restartConnect();
			DrawFragment2.scheduleReconnect(holder.activity, 1000L);
		}
	}
}
