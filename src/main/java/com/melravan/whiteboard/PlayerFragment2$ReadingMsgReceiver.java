/*
 * Forwards each result from the reading service to PlayerFragment2's handler as a Message whose
 * what is the result code and whose obj is the result Bundle. Because the Handler passed to
 * ResultReceiver is given, results arrive on that Handler's thread.
 */
package com.melravan.whiteboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.ResultReceiver;

public class PlayerFragment2$ReadingMsgReceiver extends ResultReceiver {
	final PlayerFragment2 fragment;

	public PlayerFragment2$ReadingMsgReceiver(PlayerFragment2 fragment, Handler handler) {
		super(handler);
		this.fragment = fragment;
	}

	@Override
	protected void onReceiveResult(int resultCode, Bundle resultData) {
		Message msg = Message.obtain();
		msg.what = resultCode;
		msg.obj = resultData;
		
		if (fragment.handler != null) {
			// These messages are delivered after the delay given in "gap"
			if (msg.what == 999
					|| msg.what == 920
					|| msg.what == 962
					|| msg.what == 964
					|| msg.what == 960
					|| msg.what == 965) {
				// For these six codes a null Bundle drops the message; a missing gap reads as 0,
				// so the message goes out at once.
				if (resultData != null) {
					long delayMillis = resultData.getLong("gap");
					if (delayMillis > 0) {
						fragment.handler.sendMessageDelayed(msg, delayMillis);
					} else {
						fragment.handler.sendMessage(msg);
					}
				}
			} else {
				fragment.handler.sendMessage(msg);
			}
		}
	}
}
