/*
 * Watches for the XMPP connection closing on error by registering a ConnectionCloseListener, which
 * disconnects the manager and restarts PushService. Each attach creates a fresh listener, and
 * detach removes and clears it, so detach must follow attach on the same connection.
 */
package com.calsazo.education.xmpp;

import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.XMPPConnection;

/**
 * Listener for connection close/error events.
 */
public class ConnectionMonitor extends PushComponent {

	static final String logTag = ConnectionMonitor.class.getName();

	private ConnectionListener connectionListener;

	/** Parent manager object. */
	final XmppManager host;

	/** Create a new monitor. */
	public ConnectionMonitor(XmppManager host) {
		this.host = host;
	}

	/** @{inheritDoc} */
	@Override
	public final void attach(XMPPConnection connection) {
		this.connectionListener = new ConnectionCloseListener(this);
		connection.addConnectionListener(connectionListener);
	}

	/** @{inheritDoc} */
	@Override
	public final void detach(XMPPConnection connection) {
		// Removal must happen before nulling, because the field is the only reference to the
		// listener that was added.
		connection.removeConnectionListener(connectionListener);
		connectionListener = null;
	}

}
