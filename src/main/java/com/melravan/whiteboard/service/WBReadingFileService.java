/*
 * Replays a recorded whiteboard session with its audio. A "read" intent stores the points file
 * path, the audio path and the ResultReceiver, then sends message 3 to a ReadingHandler on the
 * HandlerThread made in onCreate; message 2 is sent on play and again by sendDelayedPlay one
 * second later. The file holds one Base64 text line per message, each yielding a WBLine of
 * timestamped points, and readNextMinute loads them one minute at a time into pointsInWindow,
 * holding later points in pendingPoints. Points, progress, state and duration reach the receiver
 * as codes 999, 998, 996 and 1000.
 */
package com.melravan.whiteboard.service;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ResultReceiver;
import android.util.Log;

import com.melravan.protobuf.Whiteboard;
import com.melravan.utils.Base64;
import com.melravan.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class WBReadingFileService extends IntentService {
	
	private static final String TAG = WBReadingFileService.class.getName();
	
	private static WBReadingFileService instance=null;

	ReadingHandler handler;

	LinkedBlockingQueue<FileToRead> queue;

	// 2: stopped, 3: playing, 1: paused
	private Integer state = 2;
	private final Object stateLock = new Object();

	/**
	 * Byte offset in the points file where the next readNextMinute resumes reading.
	 */
	long filePointer=0;
	
	/**
	 * Index in pointsInWindow of the first point not yet sent; seek sets it.
	 */
	int inWindow=0;
	
	int lastIndex=0;
	
	String audioPath=null;
	
	MediaPlayer mediaPlayer=null;
	
	protected long duration = 0;
	
	long position = 0;
	
	long elapsed = 0;
	
	ArrayList<StrokePoint> pointsInWindow=new ArrayList<StrokePoint>();

	ArrayList<StrokePoint> pendingPoints=new ArrayList<StrokePoint>();
	
	/**
	 * Number of the minute window readNextMinute loads next; each completed read raises it by one.
	 */
	int minuteIndex=0;
	
	ResultReceiver receiver;
	
	String filePath;
	

	public WBReadingFileService() {
		super(TAG);
		instance=this;
	}

	static void prepareAudio(WBReadingFileService service) {
		service.duration = 0;
		File file = new File(service.audioPath);
		// A player is created only when none exists; MediaPlayer.create returns null on failure,
		// which is why every use checks for null.
		if (file.exists() && service.mediaPlayer == null) {
			service.mediaPlayer = MediaPlayer.create(service, Uri.fromFile(file));
		}
	}

	public final void pause() {
		if(null!=mediaPlayer) {
			mediaPlayer.pause();
		}
	}
	
	public final void rewind() {
		if(null!=mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	}
	
	public static WBReadingFileService getInstance() {
		return instance;
	}

	static void resetMinuteIndex(WBReadingFileService service) {
		service.minuteIndex = 0;
	}

	static void sendPoint(WBReadingFileService service, StrokePoint point, long gap) {
		if (service.receiver != null) {
			Bundle bundle = new Bundle();
			bundle.putFloat("x", point.x);
			bundle.putFloat("y", point.y);
			// The action values match MotionEvent's ACTION_DOWN (0), ACTION_MOVE (2) and ACTION_UP
			// (1); any other touch event leaves the key out.
			if (point.touchEvent == Whiteboard.WBLine.TouchEvent.TOUCHBEGAN) {
				bundle.putInt("action", 0);
			} else if (point.touchEvent == Whiteboard.WBLine.TouchEvent.TOUCHMOVED) {
				bundle.putInt("action", 2);
			} else if (point.touchEvent == Whiteboard.WBLine.TouchEvent.TOUCHENDED) {
				bundle.putInt("action", 1);
			}
			bundle.putInt("color", point.color);
			bundle.putFloat("width", point.strokeWidth);
			bundle.putLong("gap", gap);
			bundle.putLong("sleep", 0L);
			service.receiver.send(999, bundle);
		}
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
	
	public final int getState() {
		synchronized (stateLock) {
			return state;
		}
	}

	static void sendDuration(WBReadingFileService service, long duration, float fileWidth, float x, float y) {
		if (service.receiver != null) {
			Bundle bundle = new Bundle();
			bundle.putLong("duration", duration);
			bundle.putFloat("fileWidth", fileWidth);
			bundle.putFloat("x", x);
			bundle.putFloat("y", y);
			service.receiver.send(1000, bundle);
		}
	}

	static void sendProgress(WBReadingFileService service, long current, long duration) {
		if (service.receiver != null) {
			Bundle bundle = new Bundle();
			bundle.putLong("duration", duration);
			bundle.putLong("current", current);
			service.receiver.send(998, bundle);
		}
	}

	static void sendState(WBReadingFileService service) {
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
    	handler = new ReadingHandler(this, mHandlerThread.getLooper());
		queue = new LinkedBlockingQueue<FileToRead>();
    }
	
	@Override
	protected void onHandleIntent(final Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			final Bundle extra=intent.getExtras();
			if ("com.melravan.service.action.read".equals(action)) {
				final ResultReceiver receiver = intent.getParcelableExtra("receiver");
		        final String index = intent.getStringExtra("index");
		        final String audio = intent.getStringExtra("audio");
		        // Both the extras and an "index" string, used as the points file path, are
		        // required; audio and receiver may still be null.
		        if(null != extra && null!=index) {
			        final FileToRead ftw = new FileToRead();
			        this.receiver = receiver;
			        this.filePath=index;
			        this.audioPath=audio;
			        sendReadMessage(ftw, 3);
		        }
			}
		}
	}

	private void sendReadMessage(FileToRead r, int messageType) {
		if (enqueueRead(r)) {
			Message mes = new Message();
			mes.what = messageType;
			handler.sendMessage(mes);
		}
	}

	static void sendDelayedPlay(WBReadingFileService service, FileToRead r) {
		if (service.enqueueRead(r)) {
			Message mes = new Message();
			mes.what = 2;
			service.handler.sendMessageDelayed(mes, 1000L);
		}
	}
	
	private boolean enqueueRead(FileToRead r) {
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
				// Starting from stopped queues message 2 at once; resuming from paused only
				// restarts the audio and queues nothing.
				sendReadMessage(new FileToRead(), 2);
				if(null!=mediaPlayer) {
					mediaPlayer.start();
				}
			} else if (playing == 3) {
				state = 1;
				pause();
			} else if (playing == 1) {
				state = 3;
				if(null!=mediaPlayer) {
					mediaPlayer.start();
				}
			}
		}
	}
    
    /**
     * Only playing changes, to paused with the audio paused; stopped and paused stay as they are.
     */
    public final void pausePlayback() {
    	synchronized (stateLock) {
			int playing = getState();
			if (playing == 2) {

			} else if (playing == 3) {
				state = 1;
				pause();
			} else if (playing == 1) {

			}
		}
    }
    
	public final void setState(int s) {
		synchronized (stateLock) {
			state = s;
		}
	}
	
	public final void release() {
		setState(2);
    	if(null!=mediaPlayer) {
    		if(mediaPlayer.isPlaying()) {
    			mediaPlayer.stop();
    		}
    		mediaPlayer.reset();
    		mediaPlayer.release();
    		// Nulled so that a later prepareAudio builds a fresh player instead of keeping the
    		// released one.
    		mediaPlayer=null;
    	}
    	if(null!=handler) {
    		// A null token removes every pending message and posted Runnable, including queued
    		// seeks and delayed plays.
    		handler.removeCallbacksAndMessages(null);
    	}
	}

	/**
	 * Moves the replay to the given time, on the handler's thread: the board is cleared (state 2
	 * is reported) and its points before that time are sent again at once, and the audio goes
	 * there. A replay that was playing goes on from there; otherwise it waits there, paused.
	 */
	public final void seekTo(final long time) {
		if (handler != null) {
			handler.post(new Runnable() {
				public void run() {
					seek(time);
				}
			});
		}
	}

	/**
	 * Runs on the handler thread through seekTo, so it is ordered with the handler's messages
	 * while it rewrites filePointer, the window lists and inWindow.
	 */
	final void seek(long time) {
		// The state on entry decides the state on exit: playing stays playing, while paused and
		// stopped both end as paused.
		int before = getState();
		setState(2);
		sendState(this);
		// Reading restarts from the offset held in elapsed, with no leftover points and at minute
		// 0.
		filePointer = elapsed;
		pendingPoints.clear();
		resetMinuteIndex(this);
		readNextMinute(this);
		// Example: for time 90000, all of minute 0 is sent and i reaches its size. The pending
		// minute-1 point makes the loop read again, and points below 90000 are sent until i stops
		// at the first one at or above it.
		int i = 0;
		while (true) {
			while (i < pointsInWindow.size() && pointsInWindow.get(i).timestamp < time) {
				sendPoint(this, pointsInWindow.get(i), 0);
				i++;
			}
			// pendingPoints is empty at the end of the file
			if (i < pointsInWindow.size() || pendingPoints.isEmpty()) {
				break;
			}
			readNextMinute(this);
			i = 0;
		}
		// i is the first unsent point, or the window size when the file ran out before time.
		inWindow = i;
		// duration holds the replay's current time here and is reported below as current progress,
		// with position as the total.
		duration = time;
		if (mediaPlayer != null) {
			mediaPlayer.seekTo((int) time);
		}
		setState(before == 3 ? 3 : 1);
		// After the end (state 2) the one-second steps have stopped; a paused replay needs them
		if (before == 2) {
			sendDelayedPlay(this, new FileToRead());
		}
		sendState(this);
		sendProgress(this, duration, position);
	}

	// Reads the points of the next minute; points beyond it are kept for the next call.
	static void readNextMinute(WBReadingFileService service) {
		try {
			// The file is opened and closed on each call, and reading resumes at filePointer.
			RandomAccessFile file = new RandomAccessFile(service.filePath, "r");
			file.seek(service.filePointer);
			int keepReading = 1;
			service.pointsInWindow.clear();
			if (service.pendingPoints.size() != 0) {
				// A copy seeds the new window with the leftovers of the previous read, so clearing
				// pendingPoints next does not empty it; those leftovers are added without a
				// timestamp check.
				service.pointsInWindow = new ArrayList<StrokePoint>(service.pendingPoints);
				service.pendingPoints.clear();
			}
			while (true) {
				String encoded = file.readLine();
				// Once a point fell outside the window, the next line is read but dropped here
				// before filePointer moves past it, so the following call reads that line again.
				if (encoded == null || keepReading == 0) {
					break;
				}
				service.filePointer = file.getFilePointer();
				// Each line is Base64 text decoded to bytes and turned into a message by
				// Utils.unSerializeMsg, whose line field supplies the stroke.
				Whiteboard.WBLine line = Utils.unSerializeMsg(Base64.decode(encoded)).getLine();
				List<Whiteboard.WBPoint> pointsList = line.getPointsList();
				for (int index = 0; index < pointsList.size(); index++) {
					Whiteboard.WBPoint point = pointsList.get(index);
					long timestamp = point.getTimestamp();
					StrokePoint strokePoint = new StrokePoint(service, point, line);
					// The lower bound is inclusive and the upper strict: a point at exactly
					// 60000 ms lies outside window 0 and inside window 1.
					if (timestamp >= service.minuteIndex * 60000 && timestamp < (service.minuteIndex + 1) * 60000) {
						service.pointsInWindow.add(strokePoint);
					} else {
						service.pendingPoints.add(strokePoint);
						// The remaining points of this same line are still sorted into the window
						// or pending, but no further line is taken.
						keepReading = 0;
					}
					Log.d("colorpoint", "x = " + strokePoint.x + "y = " + strokePoint.y + "t = " + strokePoint.timestamp);
				}
			}
			service.minuteIndex++;
			file.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
	}

}
