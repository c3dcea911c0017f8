/*
 * A lazily created singleton over the app's default SharedPreferences. It holds the login
 * credentials, the last active network handle and the push server settings, and builds the Smack
 * connection configuration from them. The constructor stores the SharedPreferences in a static
 * field, so the static getters and setters work only after getInstance has run at least once;
 * before that, prefs is null and they throw NullPointerException. Each setter commits
 * synchronously. Creating the instance also turns on dnsjava debug options.
 */
package com.calsazo.education.xmpp;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.xbill.DNS.Options;
import org.jivesoftware.smack.ConnectionConfiguration;

/**
 * Stores preferences for this push client.
 * 
 */
public final class XmppPreferences {

	private static XmppPreferences instance;
	private static SharedPreferences prefs;
	private ConnectionConfiguration connectionConfig;

	/**
	 * Synchronized so that two first callers cannot both build an instance. The Context is used
	 * only on the first call, and later arguments are ignored.
	 */
	public static synchronized XmppPreferences getInstance(Context context) {
		if (instance == null) {
			instance = new XmppPreferences(context);
		}
		return instance;
	}

	private XmppPreferences(Context context) {
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		applyDebugFlags();
	}

	public static String getJid() {
		return prefs.getString("JID", "");
	}

	public static void setJid(String jid) {
		prefs.edit().putString("JID", jid).commit();
	}

	public static String getPassword() {
		return prefs.getString("PASSWORD", "");
	}

	public static void setPassword(String password) {
		prefs.edit().putString("PASSWORD", password).commit();
	}

	public static void setLastActiveNetwork(String networkHandle) {
		prefs.edit().putString("com.calsazo.education.xmpp.LAST_ACTIVE_NETWORK", networkHandle).commit();
	}

	public static String getLastActiveNetwork() {
		return prefs.getString("com.calsazo.education.xmpp.LAST_ACTIVE_NETWORK", "");
	}

	public final ConnectionConfiguration getConnectionConfiguration() {
		// Built once and cached, so later calls to the host, port or service setters do not change
		// this cached configuration.
		if (connectionConfig == null) {
			String server = getPushServerHost();
			// A missing port falls back to 5222, and a missing host or service falls back to the
			// same default name.
			int port = prefs.getInt("com.calsazo.education.xmpp.PUSH_SERVER_PORT", 5222);
			String service = prefs.getString("com.calsazo.education.xmpp.PUSH_SERVER_SERVICE", "push.learning.example");
			connectionConfig = new ConnectionConfiguration(server, port, service);
			connectionConfig.setSocketFactory(KeepAliveSocketFactory.getInstance());
			connectionConfig.setCompressionEnabled(true);
			connectionConfig.setSecurityMode(ConnectionConfiguration.SecurityMode.enabled);
			connectionConfig.setReconnectionAllowed(false);
			connectionConfig.setSendPresence(false); // by default, don't send
			// presence
			connectionConfig.setDebuggerEnabled(false);
			connectionConfig.setLegacySessionDisabled(false);
		}
		return connectionConfig;
	}

	public static String getPushServerHost() {
		return prefs.getString("com.calsazo.education.xmpp.PUSH_SERVER_HOST", "push.learning.example");
	}

	public static void setPushServerHost(String server) {
		prefs.edit().putString("com.calsazo.education.xmpp.PUSH_SERVER_HOST", server).commit();
	}

	public static void setPushServerPort(int port) {
		prefs.edit().putInt("com.calsazo.education.xmpp.PUSH_SERVER_PORT", port).commit();
	}

	public static void setPushServerService(String service) {
		prefs.edit().putString("com.calsazo.education.xmpp.PUSH_SERVER_SERVICE", service).commit();
	}

	/**
	 * Passes each fixed key to Options.set once when the preferences object is created.
	 */
	private static void applyDebugFlags() {
		String[] debugs = new String[] { "verbose", "verbosemsg", "verbosecache" };
		for (String key : debugs) {
			Options.set(key);
		}
	}
}
