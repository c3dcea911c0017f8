package com.calsazo.education.xmpp;

import android.content.Context;
import android.content.Intent;

import com.calsazo.education.account.AppPreferences;
import com.calsazo.education.util.Logger;

import org.jivesoftware.smack.AccountManager;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The push service's XMPP connection: connects to the server XmppPreferences names, logs in as the
 * logged-in user (JID user id@service; the account is registered in-band the first time, and its JID
 * and password kept in XmppPreferences), attaches the push components (roster, presence, message
 * listener, connection monitor, ping), and after a failure tries again later through ReconnectTask.
 */
public class XmppManager {

	static final String TAG = XmppManager.class.getName();

	private static XmppManager instance;

	private final PushService service;
	private final List<PushComponent> components = new ArrayList<PushComponent>();
	private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
		Thread t = new Thread(r, "XmppReconnect");
		t.setDaemon(true);
		return t;
	});
	private XMPPTCPConnection connection;
	private ConnectionState state = ConnectionState.Disconnected;
	/** Seconds before the next attempt; doubled after each failure, up to a minute. */
	private int retryDelay = 5;

	/**
	 * One manager per service: a new PushService instance gets a new manager with new components.
	 */
	public static synchronized XmppManager getInstance(PushService service) {
		if (instance == null || instance.service != service) {
			instance = new XmppManager(service);
		}
		return instance;
	}

	private XmppManager(PushService service) {
		this.service = service;
		XmppPreferences preferences = XmppPreferences.getInstance(service);
		RosterManager roster = new RosterManager(preferences);
		components.add(roster);
		// The presence sender shares this roster.
		components.add(new PresenceSender(roster, service));
		components.add(new ChatMessageListener(this));
		components.add(new ConnectionMonitor(this));
		components.add(new PingFailureHandler(this));
	}

	public Context getContext() {
		return service;
	}

	public synchronized boolean isConnected() {
		return connection != null && connection.isConnected() && connection.isAuthenticated();
	}

	/** Connects and logs in, unless connected already or nobody is logged in. */
	public synchronized void connect() {
		// Nothing happens, and no retry is scheduled, when already connected or nobody is logged
		// in.
		if (isConnected() || !AppPreferences.isLoggedIn(service)) {
			return;
		}
		setState(ConnectionState.Connecting);
		XmppPreferences preferences = XmppPreferences.getInstance(service);
		// A fresh connection each attempt; it becomes the connection only after login and setup
		// succeed, so isConnected stays false until then.
		XMPPTCPConnection conn = new XMPPTCPConnection(preferences.getConnectionConfiguration());
		try {
			conn.connect();
			String user = AppPreferences.getUserId(service);
			String password = XmppPreferences.getPassword();
			// A stored JID for another user or service, or an empty stored password, means the
			// account is registered anew with a random password, then stored.
			if (!XmppPreferences.getJid().equals(user + "@" + conn.getServiceName()) || password.length() == 0) {
				password = UUID.randomUUID().toString();
				AccountManager.getInstance(conn).createAccount(user, password);
				XmppPreferences.setJid(user + "@" + conn.getServiceName());
				XmppPreferences.setPassword(password);
			}
			conn.login(user, password, "push");
			// Every component is prepared before any is attached.
			for (PushComponent component : components) {
				component.prepare(conn);
			}
			for (PushComponent component : components) {
				component.attach(conn);
			}
			connection = conn;
			// Success resets the backoff, so the next failure retries after 5 s.
			retryDelay = 5;
			setState(ConnectionState.Connected);
		} catch (Exception e) {
			Logger.logWarning(TAG, "connect failed: " + e);
			try {
				// The half-open connection is closed; a failure here is ignored.
				conn.disconnect();
			} catch (Exception ignored) {
				// not connected
			}
			setState(ConnectionState.WaitingForRetry);
			// The delay is used before doubling: retries come after 5, 10, 20 and 40 s, then every
			// 60 s.
			scheduler.schedule(new ReconnectTask(this), retryDelay, TimeUnit.SECONDS);
			retryDelay = Math.min(retryDelay * 2, 60);
		}
	}

	public synchronized void disconnect() {
		if (connection != null) {
			setState(ConnectionState.Disconnecting);
			// Components are detached before the connection closes; the state ends Disconnected
			// even with no connection.
			for (PushComponent component : components) {
				component.detach(connection);
			}
			try {
				connection.disconnect();
			} catch (Exception e) {
				Logger.logWarning(TAG, "disconnect: " + e);
			}
			connection = null;
		}
		setState(ConnectionState.Disconnected);
	}

	/** Called by ReconnectTask: the attempt runs on the service's thread, like a start request. */
	void tryToConnect() {
		if (!isConnected()) {
			// Dropped when no push service runs, and then no further retry is scheduled.
			BasePushService.dispatchCommand(new Intent("com.calsazo.education.xmpp.START_SERVICE"));
		}
	}

	public void onNetworkStatusChanged(boolean connected, boolean typeChanged) {
		if (!connected) {
			disconnect();
			// disconnect sets Disconnected first; the final state is WaitingForNetwork.
			setState(ConnectionState.WaitingForNetwork);
		} else if (typeChanged || !isConnected()) {
			disconnect();
			connect();
		}
	}

	public void requestTransportStatus() {
		// Only records the state; TransportManager.sendTransportStatus broadcasts it.
		TransportManager.setStatus(this, state);
	}

	private void setState(ConnectionState newState) {
		state = newState;
		TransportManager.setStatus(this, newState);
	}
}
