/*
 * Handler that holds its context only through a weak reference. On a message whose what is 0x5, it
 * casts that context to BaseFragmentActivity, so the context must be one, and calls cancel(10080)
 * on its mNM.
 */
package com.calsazo.education.event;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.calsazo.base.BaseFragmentActivity;

import java.lang.ref.WeakReference;

public final class WeakMessageHandler extends Handler {
	private WeakReference<Context> contextRef;

	public WeakMessageHandler(Context context) {
		contextRef = new WeakReference<Context>(context);
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
			case 0x5: {
				BaseFragmentActivity activity = (BaseFragmentActivity)contextRef.get();	
				activity.mNM.cancel(10080);
			} break;
		}
	}
}
