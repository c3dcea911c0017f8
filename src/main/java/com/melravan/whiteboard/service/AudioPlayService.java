/*
 * Plays one audio file for a client. A "play" intent, handled on the IntentService worker, stores
 * the path in the static audioPath and the ResultReceiver, queues a placeholder AudioRec and sends
 * message 2 to an AudioPlayHandler running on the HandlerThread made in onCreate. Message 1 is
 * sent when playback starts from stopped, and sendDelayedUpdate sends it again one second later.
 * State (2 stopped, 3 playing, 1 paused) is read and written under stateLock. Results go back
 * through the receiver as codes 998 (progress), 996 (state) and 1000 (duration).
 */
package com.melravan.whiteboard.service;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ResultReceiver;

import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;

public class AudioPlayService extends IntentService {
	
	private static final String TAG = AudioPlayService.class.getName();
	
	/**
	 * Set by the constructor, so getInstance returns the most recently constructed service, or
	 * null before any.
	 */
	private static AudioPlayService instance=null;

	AudioPlayHandler handler;

	LinkedBlockingQueue<AudioRec> queue;

    MediaPlayer mediaPlayer=null;
	
	protected long duration = 0;
	
	protected long currentPosition = 0;
	
	public static String audioPath=null;
	
	ResultReceiver receiver;

	// 2: stopped, 3: playing, 1: paused
	private Integer state = 2;
	private final Object stateLock = new Object();

	public AudioPlayService() {
		super(TAG);
		instance=this;
	}

	/**
	 * Replaces mediaPlayer with a new player on audioPath and prepares it synchronously; an
	 * IOException from either step is only printed, so the method still returns normally with that
	 * player.
	 */
	static void preparePlayer(AudioPlayService service) {
		service.currentPosition = 0;
		service.mediaPlayer = new MediaPlayer();
		String path = AudioPlayService.audioPath;
		try {
			service.mediaPlayer.setDataSource(path);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			service.mediaPlayer.prepare();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void rewind() {
		mediaPlayer.seekTo(0);
	}
	
	public static AudioPlayService getInstance() {
		return instance;
	}

	public final boolean isPaused() {
		synchronized (stateLock) {
			return state == 2;
		}
	}

	public final boolean isPlaying() {
		synchronized (stateLock) {
			return state == 3;
		}
	}
	
	final int getState() {
		synchronized (stateLock) {
			return state;
		}
	}

	static void sendProgress(AudioPlayService service, long current, long duration) {
		if (service.receiver != null) {
			Bundle bundle = new Bundle();
			bundle.putLong("duration", duration);
			bundle.putLong("current", current);
			service.receiver.send(998, bundle);
		}
	}

	static void sendState(AudioPlayService service) {
		if (service.receiver != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("state", service.getState());
			service.receiver.send(996, bundle);
		}
	}

	static void sendDuration(AudioPlayService service) {
		if (service.receiver != null) {
			// duration is refreshed from the player only when a receiver is set, so without one
			// the field keeps its old value; mediaPlayer must already exist here.
			service.duration = service.mediaPlayer.getDuration();
			Bundle bundle = new Bundle();
			bundle.putLong("duration", service.duration);
			service.receiver.send(1000, bundle);
		}
	}
	
	@Override
    public void onCreate() {
        super.onCreate();
        HandlerThread mHandlerThread = new HandlerThread("PriorityIntentService[Write]");
        // Start the new thread
        mHandlerThread.start();
        // Initialize your main handler with the new thread's looper
    	handler = new AudioPlayHandler(this, mHandlerThread.getLooper());
		queue = new LinkedBlockingQueue<AudioRec>();
    }
	
	@Override
	protected void onHandleIntent(final Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			final Bundle extra=intent.getExtras();
			if ("com.melravan.service.action.play".equals(action)) {
				// May be absent; every send method checks the receiver for null before using it.
				final ResultReceiver receiver = intent.getParcelableExtra("receiver");
		        final String audio = intent.getStringExtra("audio");
		        // Nothing is queued without extras; the audio path itself may still be null.
		        if(null != extra) {
			        final AudioRec ftw = new AudioRec();
			        AudioPlayService.audioPath=audio;
			        this.receiver = receiver;
			        sendRecMessage(ftw, 2);
		        }
			}
		}
	}

	/**
	 * The queued token and the message are paired: the message carries only its what code, and
	 * nothing is sent for a null token.
	 */
	private void sendRecMessage(AudioRec r, int messageType) {
		if (enqueueRec(r)) {
			Message mes = new Message();
			mes.what = messageType;
			handler.sendMessage(mes);
		}
	}

	static void sendDelayedUpdate(AudioPlayService service, AudioRec r) {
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
			// getState takes stateLock again, which works because Java monitors are reentrant.
			int playing = getState();
			if (playing == 2) {
				state = 3;
				// Starting from stopped queues message 1 before the player starts; resuming from
				// paused queues nothing.
				sendRecMessage(new AudioRec(), 1);
				mediaPlayer.start();
			} else if (playing == 3) {
				state = 1;
				mediaPlayer.pause();
			} else if (playing == 1) {
				state = 3;
				mediaPlayer.start();
			}
		}
	}
	
	public final void setState(int s) {
		synchronized (stateLock) {
			state = s;
		}
	}
    
    public final void stop() {
    	setState(2);
    	// A released player can no longer be used, so preparePlayer must run before playback
    	// starts again.
    	if(null!=mediaPlayer) {
    		mediaPlayer.stop();
    		mediaPlayer.release();
    	}
    }

}
