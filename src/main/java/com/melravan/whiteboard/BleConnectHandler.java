/*
 * Drives the pen's BLE connection as a polling loop on an Android Handler. Messages with what 1, 2
 * and 3 are the connect, service-discovery and read steps, and each pass re-posts the same what to
 * fragment.bleHandler after a delay until the helper's state moves on. All three steps share
 * fragment.connectRetries, so a count left by one step carries into the next. Once the count
 * passes 10 it is reset to 0, a timeout status is shown and every pending message on bleHandler is
 * removed, which ends the loop.
 */
package com.melravan.whiteboard;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

final class BleConnectHandler extends Handler {
	final DrawFragment2 fragment;

	BleConnectHandler(DrawFragment2 frag) {
		fragment = frag;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive while no device is selected are dropped before the helper hears
		// about them.
		if (fragment.bleDevice == null)
			return;

		// The helper is told the step number first, so the checks below read its updated state.
		fragment.bleHelper.onStateChanged(msg.what);
		switch (msg.what) {
		case 2: // discover service
			if (!fragment.bleHelper.isReady())
				break;
			if (fragment.bleHelper.hasService())
				bleHelperProcess2(msg);
			else
				DrawFragment2.showBleStatus(fragment, "无法搜索到蓝牙笔服务");
			break;
		case 1: // connect
			Log.d("ble", "step_connect");
			// The connect step stops re-posting itself once the helper is neither connecting nor
			// connected.
			if (!fragment.bleHelper.isConnecting()
					&& !fragment.bleHelper.isConnected())
				break;

			if (!DrawFragment2.isBleAvailable(fragment)) {
				DrawFragment2.showBleStatus(fragment, "连接蓝牙笔发生异常，错误C01");
				break;
			}

			// Starting from 0, passes 1 to 10 re-post and the 11th resets; at 5000 ms per pass
			// that is about 50 seconds.
			fragment.connectRetries++;
			if (fragment.connectRetries > 10) {
				fragment.connectRetries = 0;
				Log.d("ble", "timeout when connect");
				DrawFragment2.showBleStatus(fragment, "蓝牙设备连接超时");

				Log.d("ble", "connect remove");
				fragment.bleHandler.removeCallbacksAndMessages(null);
				break;
			}

			Message m = fragment.bleHandler.obtainMessage();
			m.what = 1;
			fragment.bleHandler.sendMessageDelayed(m, 5000L);

			Log.d("ble", "1 connect");
			break;
		case 3: // read
			if (!fragment.bleHelper.isReady())
				break;
			if (fragment.bleHelper.hasCharacteristic())
				bleHelperProcess(msg);
			else
				DrawFragment2.showBleStatus(fragment, "无法搜索到蓝牙笔服务");
			break;
		}
	}

	/**
	 * Same counting and timeout as the connect step, but step 3 is re-posted after only 1000 ms,
	 * so ten reads take about 10 seconds.
	 */
	public void bleHelperProcess(Message msg) {
		fragment.connectRetries++;

		if (fragment.connectRetries > 10) {
			fragment.connectRetries = 0;
			Log.d("ble", "timeout when read");
			DrawFragment2.showBleStatus(fragment, "读取数据超时");
			Log.d("ble", "read remove");
			fragment.bleHandler.removeCallbacksAndMessages(null);
			return;
		}

		Message m = fragment.bleHandler.obtainMessage();
		m.what = 3;
		fragment.bleHandler.sendMessageDelayed(m, 1000L);
		Log.d("ble", "3 reconnect");
	}

	public void bleHelperProcess2(Message msg) {
		fragment.connectRetries++;

		if (fragment.connectRetries > 10) {
			fragment.connectRetries = 0;
			Log.d("ble", "timeout when discoverService");
			DrawFragment2.showBleStatus(fragment, "获取蓝牙服务超时");
			Log.d("ble", "discoverservice remove");
			fragment.bleHandler.removeCallbacksAndMessages(null);
			return;
		}

		Message m = fragment.bleHandler.obtainMessage();
		m.what = 2;
		fragment.bleHandler.sendMessageDelayed(m, 5000L);
		Log.d("ble", "2 connect");
	}

}
