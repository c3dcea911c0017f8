package com.calsazo.education.xmpp;

import android.content.Context;

import com.calsazo.education.util.Logger;

import org.jivesoftware.smack.SmackException.NotConnectedException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Presence.Type;

/**
 * Sends presence stanzas over the XMPP connection.
 * 
 */
public class PresenceSender extends PushComponent {

	private static final String TAG = PresenceSender.class.getName();
	private XMPPConnection connection;
	private String status;
	private String lastSentStatus;

	private final RosterManager rosterManager;
	private final XmppPreferences preferences;

	/**
	 * Registers a relay listener with the roster manager on construction, so each sender adds one
	 * more listener.
	 */
	protected PresenceSender(RosterManager rosterManagerParam, Context context) {
		this.lastSentStatus = null;

		this.rosterManager = rosterManagerParam;
		rosterManager.addListener(new PresenceRelayListener(this));
		preferences = XmppPreferences.getInstance(context);
	}

	/**
	 * Prepare the presence sender.
	 * 
	 * <p>
	 * Stores the XMPP connection used for sending presence.
	 * 
	 * @param connection
	 *            XMPPConnection
	 */
	@Override
	public final void prepare(XMPPConnection connection) {
		this.connection = connection;
	}

	/**
	 * Attaches the presence sender.
	 * 
	 * <p>
	 * Sends an available presence with the current status if the prepared
	 * connection is authenticated.
	 * 
	 * @param connection
	 *            XMPPConnection
	 */
	@Override
	public final void attach(XMPPConnection connection) {
		// Uses the connection stored by prepare, not the argument; nothing is sent until prepare
		// has run and login has completed.
		if (this.connection != null && this.connection.isAuthenticated()) {
			Presence presence = new Presence(Type.available);
			presence.setStatus(status);
			// Priority 24 lies within the XMPP range of -128 to 127.
			presence.setPriority(24);
			try {
				this.connection.sendPacket(presence);
			} catch (NotConnectedException e) {
				Logger.logWarning(TAG, "sendStatus" + e);
			}
			// Recorded even when the send threw NotConnectedException, so it can name a status
			// that never reached the server.
			lastSentStatus = status;
		}
	}

	/**
	 * Detach this presence sender from the current connection.
	 * 
	 * @param conn
	 *            XMPPConnection
	 */
	@Override
	public final void detach(XMPPConnection conn) {
		// do nothing
	}
}
