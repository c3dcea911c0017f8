package com.calsazo.education.xmpp;

import android.app.Service;
import android.content.Intent;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Message;

import com.calsazo.education.account.AppPreferences;

/**
 * Base of the push service: every start request and every pushed message is handled, one at a time,
 * by onHandleIntent on the service's own thread (handlerThreadId), which keeps running until the
 * service is destroyed.
 */
public abstract class BasePushService extends Service {

	/** The running service, which the connection's listeners hand pushed messages to. */
	private static BasePushService current;

	private final String name;
	private HandlerThread thread;
	private ServiceMessageHandler handler;
	/** Id of the thread onHandleIntent runs on. */
	protected long handlerThreadId;

	public BasePushService(String name) {
		this.name = name;
	}

	protected abstract void onHandleIntent(Intent intent);

	@Override
	public void onCreate() {
		super.onCreate();
		// The thread's name carries the service name, and the thread's id is kept for
		// handlerThreadId.
		thread = new HandlerThread("PushService[" + name + "]");
		thread.start();
		handlerThreadId = thread.getId();
		handler = new ServiceMessageHandler(this, thread.getLooper());
		// Set last, so dispatched messages only reach a service whose handler already exists.
		current = this;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		post(intent);
		// START_STICKY restarts the service with a null intent, so onHandleIntent must accept
		// null.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		// Cleared only while it still points here, since a newer instance may already have
		// registered.
		if (current == this) {
			current = null;
		}
		// quit drops messages still queued.
		thread.quit();
		super.onDestroy();
	}

	private void post(Intent intent) {
		Message message = handler.obtainMessage();
		message.obj = intent;
		handler.sendMessage(message);
	}

	/** A pushed message that is shown as a notification (a search result), queued for the service. */
	public static void dispatchNotification(Intent intent) {
		dispatchCommand(intent);
	}

	/** A pushed command (badge, notice, chat ...), queued for the service; dropped when none runs. */
	public static void dispatchCommand(Intent intent) {
		// Read once, so the service checked is the one posted to.
		BasePushService service = current;
		if (service != null) {
			service.post(intent);
		}
	}

	/** The connection is kept, and made again when it drops, while a user is logged in. */
	protected boolean shouldStayConnected() {
		return AppPreferences.isLoggedIn(this);
	}
}
