/*
 * Turns system broadcasts into start requests for PushService. For connectivity changes it
 * compares the active network's type name with the name cached in XmppPreferences, updates the
 * cache, and notifies the application and any live HomeActivity when a network is present. It then
 * sends NETWORK_STATUS_CHANGED with both flags. Screen unlock maps to UNLOCK_SCREEN, while boot
 * completion and package restart both map to START_SERVICE.
 */
package com.calsazo.education.xmpp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.HomeActivity;
import com.calsazo.education.util.Logger;

/**
 * Receiver to handle intents for changes in network connection status.
 */
public class NetworkConnectivityReceiver extends BroadcastReceiver {

	private static final String TAG = NetworkConnectivityReceiver.class.getName();

	/** {@inheritDoc} */
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Logger.logError(TAG, "onReceive; intent=" + action);

		if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			// The returned instance is discarded; only the call itself matters before the static
			// preference accessors below are used.
			XmppPreferences.getInstance(context);

			// grab the system connectivity status
			ConnectivityManager cm = (ConnectivityManager) context.
					getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getActiveNetworkInfo();

			// grab our own last cached connectivity status
			String oldNetworkName = XmppPreferences.getLastActiveNetwork();

			boolean networkConnectionChanged = false;
			boolean networkTypeChanged = false;
			if (ni != null) {
				// network is available: grab the network type to see
				// if it's changed
				String newNetworkName = ni.getTypeName();

				// For example, a cached "MOBILE" and a current "WIFI" mark a type change and store
				// "WIFI". The same name twice leaves the type flag false.
				if (!newNetworkName.equals(oldNetworkName)) {
					// the connection type changed
					networkTypeChanged = true;
					Logger.logDebug(TAG, "networkTypeChanged current="
							+ newNetworkName + " last=" + oldNetworkName);

					XmppPreferences.setLastActiveNetwork(newNetworkName);
				}

				// This is set whenever any network is active, whether or not its type changed, so
				// the flag effectively means "connected".
				networkConnectionChanged = true;
			} else {
				// network is unavailable; it only counts as a change if it
				// had been available before
				networkTypeChanged = oldNetworkName.length() != 0;
				XmppPreferences.setLastActiveNetwork("");
				networkConnectionChanged = false;
			}

			Logger.logDebug(TAG, "Sending NETWORK_STATUS_CHANGED connected="
					+ networkConnectionChanged + " changed=" + networkTypeChanged);

			// Every connectivity broadcast with an active network triggers onNetworkConnected and
			// a HomeActivity rebinding, even when the same network type simply reconnected.
			if (networkConnectionChanged) {
				EDUApplication.getInstance().onNetworkConnected();

				HomeActivity act = HomeActivity.getInstance();
				if(act != null) {
					Log.e("切换绑定", "绑定2");
					act.switchBinding();
				}
			}
			// Both flags are sent as boolean extras, so PushService receives the connected state
			// and the type-change state together.
			if (context != null) {
				Intent start = new Intent(context, PushService.class);
				start.setAction("com.calsazo.education.xmpp.NETWORK_STATUS_CHANGED");
				start.putExtra("com.calsazo.education.xmpp.EXTRANETWORK_TYPE_CHANGED", networkTypeChanged);
				start.putExtra("com.calsazo.education.xmpp.EXTRANETWORK_CONNECTED", networkConnectionChanged);
				context.startService(start);
			}

		} else if (Intent.ACTION_USER_PRESENT.equals(action)) {
			Intent start = new Intent(context, PushService.class);
			start.setAction("com.calsazo.education.xmpp.UNLOCK_SCREEN");
			context.startService(start);
		} else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
			Intent start = new Intent(context, PushService.class);
			start.setAction("com.calsazo.education.xmpp.START_SERVICE");
			context.startService(start);
		}
		else if (Intent.ACTION_PACKAGE_RESTARTED.equals(action)) {
			Intent start = new Intent(context, PushService.class);
			start.setAction("com.calsazo.education.xmpp.START_SERVICE");
			context.startService(start);
		}
	}

}
