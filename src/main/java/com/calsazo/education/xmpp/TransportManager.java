package com.calsazo.education.xmpp;

import android.content.Intent;

/**
 * The push connection's state as the app last heard of it (XmppManager reports each change), and its
 * broadcast to whoever listens for it.
 */
public final class TransportManager {

	public static final String ACTION_TRANSPORT_STATUS = "com.calsazo.education.xmpp.TRANSPORT_STATUS";

	private static ConnectionState state = ConnectionState.Disconnected;
	private static XmppManager manager;

	/**
	 * The owner is kept so the broadcast can use its context.
	 */
	static void setStatus(XmppManager owner, ConnectionState newState) {
		manager = owner;
		state = newState;
	}

	public static ConnectionState getStatus() {
		return state;
	}

	/** Broadcasts the state (extra "state", a ConnectionState name). */
	public static void sendTransportStatus() {
		// Nothing is broadcast until some XmppManager has reported a state.
		if (manager != null) {
			manager.getContext().sendBroadcast(new Intent(ACTION_TRANSPORT_STATUS).putExtra("state", state.name()));
		}
	}
}
