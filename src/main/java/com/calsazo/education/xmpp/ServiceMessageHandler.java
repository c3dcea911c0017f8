package com.calsazo.education.xmpp;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * A handler class which funnels startService requests into the component thread.
 */
final class ServiceMessageHandler extends Handler {

	/**
	 * Every message is sent back to this service's onHandleIntent on the looper's thread.
	 */
	final BasePushService service;

	/** Create a new start request handler. */
	public ServiceMessageHandler(BasePushService service, Looper looper) {
		super(looper);
		this.service = service;
	}

	/** @{inheritDoc} */
	@Override
	public final void handleMessage(Message msg) {
		// msg.obj must be an Intent, or this cast throws.
		service.onHandleIntent((Intent) msg.obj);
	}

}
