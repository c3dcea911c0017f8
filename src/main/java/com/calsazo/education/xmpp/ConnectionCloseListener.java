package com.calsazo.education.xmpp;

import android.content.Intent;

import com.calsazo.education.util.Logger;

import org.jivesoftware.smack.AbstractConnectionListener;

/**
 * Listener that drops the connection and restarts the push service when the
 * XMPP connection closes on error.
 */
final class ConnectionCloseListener extends AbstractConnectionListener {

	final ConnectionMonitor owner;

	/** Create a new listener. */
	ConnectionCloseListener(ConnectionMonitor owner) {
		this.owner = owner;
	}

	/** {@inheritDoc} */
	@Override
	public final void connectionClosedOnError(Exception e) {
		Logger.logWarning(ConnectionMonitor.logTag, "connectionClosedOnError");

		XmppManager host = owner.host;

		// On an error close, the connection is dropped and START_SERVICE is sent so the service
		// can set up a new one.
		host.disconnect();
		Intent start = new Intent(host.getContext(), PushService.class);
		start.setAction("com.calsazo.education.xmpp.START_SERVICE");
		host.getContext().startService(start);
	}

	/** {@inheritDoc} */
	@Override
	public final void reconnectingIn(int seconds) {
		// These throw so that any reconnection callback shows up as an error instead of being
		// missed.
		throw new IllegalStateException("Reconnection Manager is running");
	}

	/** {@inheritDoc} */
	@Override
	public final void reconnectionFailed(Exception e) {
		throw new IllegalStateException("Reconnection Manager is running");
	}

	/** {@inheritDoc} */
	@Override
	public final void reconnectionSuccessful() {
		throw new IllegalStateException("Reconnection Manager is running");
	}

}
