/*
 * Marks the pen as connected by setting the status label and showing a long toast; it does nothing
 * when the activity has no status label.
 */
package com.melravan.whiteboard;

import android.widget.Toast;

final class BleConnectedRunnable implements Runnable {
	final BleStateReceiver holder;

	BleConnectedRunnable(BleStateReceiver handler) {
		holder = handler;
	}

	@Override
	public void run() {
		if (holder.activity.statusText != null){
			holder.activity.statusText.setText("已连接");
			
			Toast.makeText(holder.activity, "手写笔已连接,可以开始书写",
					Toast.LENGTH_LONG).show();
		}
	}

}
