/*
 * Drives an AudioPlayer built on the static audioPath through stopped (2), recording (3) and
 * suspended (1) states kept under stateLock. A "rec" intent stores the path and ResultReceiver,
 * queues a placeholder AudioRec and sends message 2 to an AudioRecHandler on the HandlerThread
 * made in onCreate. togglePlayPause sends message 1 on a fresh start, and sendDelayedUpdate sends
 * it again one second later. Progress, state and a fixed duration go back through the receiver as
 * codes 998, 996 and 1000.
 */
package com.melravan.whiteboard.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ResultReceiver;

import com.melravan.audio.AudioPlayer;

import java.util.concurrent.LinkedBlockingQueue;

public class AudioRecService  extends IntentService {
	
	private static final String TAG = AudioRecService.class.getName();

    public AudioPlayer player;
	
	private static AudioRecService instance=null;

	AudioRecHandler handler;
	
	LinkedBlockingQueue<AudioRec> queue;
	
	protected long duration = 0;		
	
	protected long maxDuration = 0;		
	
	public static String audioPath=null;
	
	ResultReceiver receiver;

	// 2: stopped, 3: recording, 1: suspended
	private Integer state = 2;

	private final Object stateLock = new Object();

	public AudioRecService() {
		super(TAG);
		instance=this;
	}

	/**
	 * Builds a new AudioPlayer on whatever audioPath the last rec intent stored, and zeroes
	 * duration.
	 */
	static void createPlayer(AudioRecService service) {
		service.duration = 0;
		service.getApplicationContext();
		String path = AudioRecService.audioPath;
		service.player = new AudioPlayer(path);
	}

	public static AudioRecService getInstance() {
		return instance;
	}

	/**
	 * Marks the state stopped and pauses the player rather than releasing it, then resets duration
	 * to 0 and maxDuration to 3600000 ms, one hour.
	 */
	static void finishRecording(AudioRecService service) {
		service.setState(2);
		service.player.pause();
		service.duration = 0;
		service.maxDuration = 3600000L;
	}

	public final boolean isPaused() {
		synchronized (stateLock) {
			return state == 2;
		}
	}

	public final boolean isRecording() {
		synchronized (stateLock) {
			return state == 3;
		}
	}
	
	final int getState() {
		synchronized (stateLock) {
			return state;
		}
	}

	static void sendProgress(AudioRecService service, long current, long duration) {
		if (service.receiver != null) {
			Bundle bundle = new Bundle();
			bundle.putLong("duration", duration);
			bundle.putLong("current", current);
			service.receiver.send(998, bundle);
		}
	}

	static void sendDuration(AudioRecService service) {
		if (service.receiver != null) {
			// The reported duration is always the fixed 3600000 ms, not a measured length.
			service.maxDuration = 3600000L;
			Bundle bundle = new Bundle();
			bundle.putLong("duration", service.maxDuration);
			service.receiver.send(1000, bundle);
		}
	}

	static void sendState(AudioRecService service) {
		if (service.receiver != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("state", service.getState());
			service.receiver.send(996, bundle);
		}
	}
	
	@Override
    public void onCreate() {
        super.onCreate();
        HandlerThread mHandlerThread = new HandlerThread("PriorityIntentService[Write]");
        // Start the new thread
        mHandlerThread.start();
        // Initialize your main handler with the new thread's looper
    	handler = new AudioRecHandler(this, mHandlerThread.getLooper());
		queue = new LinkedBlockingQueue<AudioRec>();
    }
	
	@Override
	protected void onHandleIntent(final Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			final Bundle extra=intent.getExtras();
			if ("com.melravan.service.action.rec".equals(action)) {
				final ResultReceiver receiver = intent.getParcelableExtra("receiver");
		        final String audio = intent.getStringExtra("audio");
		        // Nothing is queued without extras; audio and receiver may each still be null.
		        if(null != extra) {
			        final AudioRec ftw = new AudioRec();
			        AudioRecService.audioPath=audio;
			        this.receiver = receiver;
			        sendRecMessage(ftw, 2);
		        }
			}
		}
	}

	private void sendRecMessage(AudioRec r, int messageType) {
		if (enqueueRec(r)) {
			Message mes = new Message();
			mes.what = messageType;
			handler.sendMessage(mes);
		}
	}

	static void sendDelayedUpdate(AudioRecService service, AudioRec r) {
		if (service.enqueueRec(r)) {
			Message mes = new Message();
			mes.what = 1;
			service.handler.sendMessageDelayed(mes, 1000L);
		}
	}
	
	private boolean enqueueRec(AudioRec r) {
		if (r == null)
			return false;
		queue.add(r);
		return true;
	}
	

	public final void togglePlayPause() {
		synchronized (stateLock) {
			int playing = getState();
			if (playing == 2) {
				state = 3;
				// Pending messages with code 1 are dropped before a new one is queued, so only the
				// new message 1 remains pending.
				handler.removeMessages(1);
				sendRecMessage(new AudioRec(), 1);
				// start takes false when starting from stopped and true when resuming from
				// suspended.
				player.start(false);
			} else if (playing == 3) {
				state = 1;
				player.pause();
			} else if (playing == 1) {
				state = 3;
				player.start(true);
			}
		}
	}

	/**
	 * Recording and suspended both become stopped with the player paused; an already stopped
	 * service is left as it is.
	 */
	public final void stop() {
		synchronized (stateLock) {
			int playing = getState();
			if (playing == 2) {

			} else if (playing == 3) {
				state = 2;
				player.pause();
			} else if (playing == 1) {
				state = 2;
				player.pause();
			}
		}
	}
	
	public final void setState(int s) {
		synchronized (stateLock) {
			state = s;
		}
	}
}
