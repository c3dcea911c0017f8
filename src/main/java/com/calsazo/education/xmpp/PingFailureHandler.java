package com.calsazo.education.xmpp;

import com.calsazo.education.util.Logger;

import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;

/**
 * A listener for ping timeout events which reboots the connection.
 */
public class PingFailureHandler extends PushComponent implements PingFailedListener {

	// ping interval in seconds
	static {
		// Applies to every PingManager created later, so it must run before any connection is
		// attached.
		PingManager.setDefaultPingInterval(30);
	}

	private static final String logTag = PingFailureHandler.class.getName();

	private final XmppManager host;

	/** Create a new failure handler. */
	protected PingFailureHandler(XmppManager host) {
		this.host = host;
	}

	/** @{inheritDoc} */
	@Override
	public final void attach(XMPPConnection connection) {
		PingManager.getInstanceFor(connection).registerPingFailedListener(this);
	}

	/** @{inheritDoc} */
	@Override
	public final void detach(XMPPConnection connection) {
		PingManager.getInstanceFor(connection).unregisterPingFailedListener(this);
	}

	/** @{inheritDoc} */
	@Override
	public void pingFailed() {
		Logger.logWarning(logTag, "ping failed: issuing reconnect");

		// Runs on the ping thread; disconnect comes before connect so the broken connection is
		// released first.
		host.disconnect();
		host.connect();
	}

}
