package com.calsazo.education.api;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.calsazo.education.EDUApplication;
import com.calsazo.education.model.PushServerModel;
import com.calsazo.education.xmpp.XmppPreferences;

/**
 * Login follow-ups (push server address, location report) and the push notification sound.
 */
public final class AudioPlayerHelper {

	private static Ringtone pushSound;

	/** On login: asks the server which push server this account uses. */
	public static void onLogin(Context context) {
		new AccountApi(context).getPushServer();
	}

	/** After login: reports the last known location for the logged-in account. */
	public static void onLoginComplete(Context context) {
		new AccountApi(context).updateLocation();
	}

	/** Keeps the push server the server named; a failed request (null) keeps the current one. */
	public static void setPushServer(Context context, PushServerModel model) {
		// Only a status 0 reply with a host is stored. Host, port and service name are then all
		// overwritten together.
		if (model == null || model.status != 0 || model.result == null || model.result.serverHost == null) {
			return;
		}
		XmppPreferences.getInstance(context);
		XmppPreferences.setPushServerHost(model.result.serverHost);
		XmppPreferences.setPushServerPort(model.result.serverPort);
		XmppPreferences.setPushServerService(model.result.serviceName);
	}

	/**
	 * synchronized together with stop, so the shared field is not replaced while another thread
	 * stops it.
	 */
	public static synchronized void playPushSound() {
		// Stops any sound still playing, so only one push sound plays at a time.
		stop();
		// getRingtone returns null when the sound cannot be loaded, hence the check below.
		pushSound = RingtoneManager.getRingtone(EDUApplication.getInstance(),
				RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
		if (pushSound != null) {
			pushSound.play();
		}
	}

	public static synchronized void stop() {
		if (pushSound != null) {
			pushSound.stop();
			// Cleared so a second stop does nothing.
			pushSound = null;
		}
	}
}
