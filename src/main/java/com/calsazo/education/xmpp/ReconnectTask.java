/*
 * Runnable whose run logs a debug line, then calls tryToConnect on the XmppManager it was built
 * with.
 */
package com.calsazo.education.xmpp;

import com.calsazo.education.util.Logger;

final class ReconnectTask implements Runnable {

	final XmppManager mOwner;

	ReconnectTask(final XmppManager owner) {
		mOwner = owner;
	}

	@Override
	public final void run() {
		Logger.logDebug(XmppManager.TAG, "scheduleReconnect: calling tryToConnect");
		mOwner.tryToConnect();
	}

}
