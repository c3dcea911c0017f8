/*
 * Records a whiteboard session into a file. Each stroke becomes three Base64 protobuf line
 * messages appended to a temporary file. On finish, a new wb file is written with a header, then a
 * background image message, then every temp line copied over. Write messages run on a handler
 * thread, and each message sent is paired with one FileToWrite added to writeQueue. Integer state
 * codes guarded by stateLock drive the flow: -1 at first, then 3, 2, 1 and 4 through start, pause,
 * resume and finish. Progress, state and duration go to a ResultReceiver under codes such as 996,
 * 998 and 1000.
 */
package com.melravan.whiteboard.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ResultReceiver;
import android.util.Log;

import com.teldalor.whiteboard.LayoutInfo;
import com.melravan.audio.AudioPlayer;
import com.melravan.protobuf.Whiteboard;
import com.melravan.utils.Base64;
import com.melravan.utils.BitmapUtil;
import com.melravan.utils.Utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

public class WBWritingFileService 
extends IntentService
{

	private static final String TAG = WBWritingFileService.class.getName();
	
	/**
	 * Set by the constructor, so getInstance returns null until a service has been created.
	 */
	public static WBWritingFileService instance = null;
	
	/**
	 * Audio player built by resetWriter from audioPath. start, pause, resume, getPauseDuration and
	 * finishWriting may call it, so it must be set before them.
	 */
	public AudioPlayer writer;
	
	/* handler to process writing messages */
	WritingHandler handler;
	
	/* queue of lines to write*/
	LinkedBlockingQueue<FileToWrite> writeQueue;
	
	/* path to the desired wb file */
	String wbFilePath;
	
	/* a temporary file path that collects the line messages until they are 
	 * copied into wbFilePath when the file is finished */
	String tempFilePath;

	/**
	 * Reloaded from Utils in finishWriting before the header is built.
	 */
	public float canvasWidth = 0;
	public float canvasHeight = 0;
	
	/* path to the audio file */
	public static String audioPath = null;
	
	/* receiver for progress and state updates */
	ResultReceiver receiver;

	/**
	 * The temp path is fixed here, so every writeLineToTemp call appends to the same file.
	 */
	public WBWritingFileService() {
		super(TAG);
		instance = this;
		tempFilePath = Utils.getTempWBFilePath(this);
	}
	
	public static WBWritingFileService getInstance() {
		return instance;
	}
	
	/**
	 * Every record in both files ends with CRLF, one Base64 message per line, which lets
	 * finishWriting copy the temp file line by line.
	 */
	final String LINE_SEPARATOR = "\r\n";
	
	/**
	 * Appends one stroke to the temp file as three lines. The first point goes under TOUCHBEGAN,
	 * the last under TOUCHENDED, and all the others under TOUCHMOVED. With a single point, only
	 * the began line has a point and the other two are written empty; with no points, all three
	 * are empty. Any exception drops the rest of the stroke, but lines already written stay in the
	 * file.
	 */
	public final void writeLineToTemp(FileToWrite ftw) 
	{
		File wbFileTemp = new File(tempFilePath);
		
		OutputStream tempWBWriter = null;
		 
		try {
			tempWBWriter = new FileOutputStream(wbFileTemp, true);
			
			int color = ftw.count;
			float strokeWidth = ftw.page;
			
			/* create Protobuf messages */
			Whiteboard.WBLine.Builder thisLineBegan = Whiteboard.WBLine.newBuilder();
			Whiteboard.WBLine.Builder thisLineMoved = Whiteboard.WBLine.newBuilder();
			Whiteboard.WBLine.Builder thisLineEnded = Whiteboard.WBLine.newBuilder();
			
			// All three builders get the same color, width and tool; only the touch event differs.
			thisLineBegan.setColor(color);
			thisLineBegan.setWidth(strokeWidth);
			thisLineBegan.setTouchEvent(Whiteboard.WBLine.TouchEvent.TOUCHBEGAN);
			/* -526345 is the eraser color */
			if (color != -526345) {
				thisLineBegan.setTool(Whiteboard.WBLine.Tool.PEN);
			}
			else {
				thisLineBegan.setTool(Whiteboard.WBLine.Tool.ERASER);
			}

			thisLineMoved.setColor(color);
			thisLineMoved.setWidth(strokeWidth);
			thisLineMoved.setTouchEvent(Whiteboard.WBLine.TouchEvent.TOUCHMOVED);
			if (color != -526345) {
				thisLineMoved.setTool(Whiteboard.WBLine.Tool.PEN);
			}
			else {
				thisLineMoved.setTool(Whiteboard.WBLine.Tool.ERASER);
			}
			
			thisLineEnded.setColor(color);
			thisLineEnded.setWidth(strokeWidth);
			thisLineEnded.setTouchEvent(Whiteboard.WBLine.TouchEvent.TOUCHENDED);
			if (color != -526345) {
				thisLineEnded.setTool(Whiteboard.WBLine.Tool.PEN);
			}
			else {
				thisLineEnded.setTool(Whiteboard.WBLine.Tool.ERASER);
			}
			
			
			// Example with four points: index 0 goes to began, index 3 to ended, and indexes 1 and
			// 2 to moved.
			for (int i = 0; i < ftw.points.size(); i++) {
				if (i == 0) {
					thisLineBegan.addPoints(ftw.points.get(i));
				}
				else if (i == ftw.points.size() - 1) {
					thisLineEnded.addPoints(ftw.points.get(i));
				}
				else {
					thisLineMoved.addPoints(ftw.points.get(i));
				}
			}
			
				Whiteboard.WBMessage.Builder thisMsgBeganIntb = Whiteboard.WBMessage.newBuilder();
				thisMsgBeganIntb.setType(Whiteboard.WBMessage.Type.Line);
				thisMsgBeganIntb.setLine(thisLineBegan);
				thisMsgBeganIntb.setChannelId(0);

				// Each message is serialized, Base64-encoded and written as text so the file stays
				// line based. The three messages are written in the order began, moved, ended.
				byte[] thisMsgBeganIntbSerialized = Base64.encode(Utils.serializeMsg(thisMsgBeganIntb.build())).getBytes();
				String thisMsgBeganIntbSerializedString = new String(thisMsgBeganIntbSerialized);
				tempWBWriter.write((thisMsgBeganIntbSerializedString + LINE_SEPARATOR).getBytes());
				
				Whiteboard.WBMessage.Builder thisMsgMovedIntb = Whiteboard.WBMessage.newBuilder();
				thisMsgMovedIntb.setType(Whiteboard.WBMessage.Type.Line);
				thisMsgMovedIntb.setLine(thisLineMoved);
				thisMsgMovedIntb.setChannelId(0);
				
				byte[] thisMsgMovedIntbSerialized = Base64.encode(Utils.serializeMsg(thisMsgMovedIntb.build())).getBytes();
				String thisMsgMovedIntbSerializedString = new String(thisMsgMovedIntbSerialized);
				tempWBWriter.write((thisMsgMovedIntbSerializedString + LINE_SEPARATOR).getBytes());
			Whiteboard.WBMessage.Builder thisMsgEndedIntb = Whiteboard.WBMessage.newBuilder();
			thisMsgEndedIntb.setType(Whiteboard.WBMessage.Type.Line);
			thisMsgEndedIntb.setLine(thisLineEnded);
			thisMsgEndedIntb.setChannelId(0);
			
			byte[] thisMsgEndedIntbSerialized = Base64.encode(Utils.serializeMsg(thisMsgEndedIntb.build())).getBytes();
			String thisMsgEndedIntbSerializedString = new String(thisMsgEndedIntbSerialized);
			tempWBWriter.write((thisMsgEndedIntbSerializedString + LINE_SEPARATOR).getBytes());
		} catch (Exception e) {
			/* a line that cannot be written is dropped */
		} finally {
			// The stream is flushed and closed even when writing failed.
			if (tempWBWriter != null) {
				try {
					tempWBWriter.flush();
					tempWBWriter.close();
			
				} catch (IOException e) {
					e.printStackTrace();
				}	
			}
		}
		
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Write messages run on this dedicated thread, so onHandleIntent returns as soon as it has
		// posted.
		final HandlerThread thread = new HandlerThread("PriorityIntentService[Write]");
	    thread.start();
		handler = new WritingHandler(this, thread.getLooper());
		// Both the handler and the queue must exist before any message is sent, which is only true
		// after onCreate.
		writeQueue = new LinkedBlockingQueue<FileToWrite>();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		if (intent != null)
	    {
			final String action = intent.getAction();
			Bundle extras = intent.getExtras();
			// Only the write action is handled. It stores the receiver and audio path, then posts
			// code 2 with a blank FileToWrite. Intents without extras are ignored.
			if ("com.melravan.service.action.write".equals(action)) { 
				ResultReceiver rec = intent.getParcelableExtra("receiver");
				String tempAudioPath = intent.getStringExtra("audio");
				if (extras != null) {
					FileToWrite blank = new FileToWrite();
					// audioPath is static, and resetWriter reads it later.
					WBWritingFileService.audioPath = tempAudioPath;
					receiver = rec;
					sendWriteMessage(blank, 2);
				}
			}
	    }
	}
	
	/**
	 * Returns false for null so that no message is sent without a queued item. Otherwise it adds
	 * the item to a queue built with no capacity limit.
	 */
	final boolean enqueue(FileToWrite ftw)
	{
		if (ftw == null) {
			return false;
		}
		else {
			writeQueue.add(ftw); return true;
		}
	}

	private void sendWriteMessage(FileToWrite ftw, int what) {
		if (enqueue(ftw)) {
			final Message m = new Message();
			m.what = what; handler.sendMessage(m);
		}
	}

	/* enqueue a tick message that is handled one second later */
	final void scheduleNextWrite(FileToWrite ftw) {
		if (enqueue(ftw)) {
			final Message m = new Message();
			// Code 1 is the tick; the 1000 ms delay spaces ticks one second apart.
			m.what = 1; handler.sendMessageDelayed(m, 1000L);
		}
	}

	/* whether or not the recording is currently in progress / started */
	private Integer state = -1;
	/**
	 * Guards state. getState and setState lock it again inside the blocks below, which works
	 * because Java monitors are reentrant.
	 */
	private final Object stateLock = new Object();
	
	/**
	 * Result of the last getPauseDuration call: milliseconds paused, 0 or -1.
	 */
	long pausedTime = -1;
	
	/**
	 * The first call, from state -1, moves to 3, posts a tick right away, unpauses the writer and
	 * sends code 988. A call in state 3 moves to 2. Any other state is left alone.
	 */
	public final void start() {
		synchronized (stateLock) {
			int cstate = getState();
			if (cstate == -1) {
				state = 3; sendWriteMessage(new FileToWrite(), 1);
				writer.setPaused(false);
			
				if (receiver != null) {
					Bundle bun = new Bundle();
					receiver.send(988, bun);
				}
			}
			else if (cstate == 3) {
				state = 2;
			}
		}
	}
	
	public final boolean isRecording() {
		synchronized (stateLock) {
			return state == 2;
		}
	}
	
	public final boolean isPaused() {
		synchronized (stateLock) {
			return state == 3;
		}
	}
	
	private int getState() {
		synchronized (stateLock) {
			return state;
		}
	}
	
	public final void setState(int stateArg) {
		synchronized (stateLock) {
			state = stateArg;
		}
	}
	
	public final void resume() {
		// Every pending message, including queued ticks, is cleared first and outside the lock.
		// Then state 3 or 1 moves to 2 and the writer toggles; in other states only the clearing
		// happens.
		if (handler != null) handler.removeCallbacksAndMessages(null);
		synchronized (stateLock) {
			final int sbuf = getState();
			if (sbuf != 2) {

				if (sbuf == 3) {
					state = 2; 
					writer.toggle();
				}
				else if (sbuf == 1) {
					state = 2; 
					writer.toggle();
				}
			}
		}
	}
	
	/**
	 * Set by pause and read by getPauseDuration to measure how long the pause lasted.
	 */
	long pauseStartTime = 0;
	
	/**
	 * Acts only in state 3: it moves to 1, toggles the writer and records the start time. Other
	 * states are ignored.
	 */
	public final void pause() {
		synchronized (stateLock) {
			final int sbuf = getState();
			if (sbuf != 2) {
				if (sbuf == 3) {
					state = 1;
					writer.toggle();
					pauseStartTime = System.currentTimeMillis();
				}
			}
		}
	}
	
	
	/**
	 * In state 1 it returns to 3, stores the time since pause and marks the writer paused.
	 * Example: pause at 10000 ms and a call at 12500 ms give 2500. State -1 or 2 gives 0, and any
	 * other state gives -1.
	 */
	public final long getPauseDuration() {
		synchronized (stateLock) {
			final int sbuf = getState();
			if (sbuf == 1) {
				state = 3;
				pausedTime = System.currentTimeMillis() - pauseStartTime;
				Log.d("tag", "pause:" + pausedTime);
				writer.setPaused(true);
			}
			else if (sbuf == -1 || sbuf == 2) {

				pausedTime = 0;
			}
			else pausedTime = -1;
			
		}
		return pausedTime;
	}
	
	/* send an update on the state of the recording service to the receiver */
	final void sendStateUpdate() {
		if (receiver != null) {
			Bundle states = new Bundle();
			states.putInt("state", getState());
			receiver.send(996, states);
		}
	}

	/**
	 * Sends code 998 with the current and total times; with no receiver, nothing is sent.
	 */
	final void sendProgressUpdate(long current, long total) {
		if (receiver != null) {
			Bundle progress = new Bundle();
			progress.putLong("duration", total);
			progress.putLong("current", current);
			receiver.send(998, progress);
		}
	}

	final void sendDuration() {
		if (receiver != null) {
			// Resets maxDuration to 3600000 and reports it under code 1000. Without a receiver,
			// maxDuration is left unchanged.
			maxDuration = 3600000;
			Bundle bun = new Bundle();
			bun.putLong("duration", maxDuration);
			receiver.send(1000, bun);
		}
	}

	/**
	 * Zeroes duration and builds a new AudioPlayer for the static audioPath, so a write intent
	 * must have set audioPath first.
	 */
	final void resetWriter() {
		duration = 0;
		getApplicationContext();
		String path = WBWritingFileService.audioPath;
		writer = new AudioPlayer(path);
	}

	/* write the header and the background image to the wb file, then copy the lines from the temporary file */
	final void finishWriting() {
		// State 4 is set and broadcast, the writer toggled and code 966 sent, all before any file
		// work.
		setState(4);
		sendStateUpdate();
		writer.toggle();
		if (receiver != null) {
			Bundle bun = new Bundle();
			receiver.send(966, bun);
		}
		canvasWidth = Utils.getCanvasWidth();
		canvasHeight = Utils.getCanvasHeight();
		wbFilePath = Utils.getWBFilePath();
		File wbFile = new File(wbFilePath);
		// Any existing wb file is removed, and the stream below opens without append.
		if (wbFile.exists()) {
			wbFile.delete();
		}
		
		OutputStream wbWriter = null;
		
		try {
			wbWriter = new FileOutputStream(wbFile, false);
			
			Whiteboard.WBHeader.Builder header = Whiteboard.WBHeader.newBuilder();
			header.setIdentifier("WBF");
			header.setVersionString("v1.0.0");
			header.setVersionNumber(1);
			Whiteboard.WBSize.Builder screenSize = Whiteboard.WBSize.newBuilder();
			screenSize.setW(canvasWidth);
			screenSize.setH(canvasHeight);
			header.setScreenSize(screenSize.build());
			Whiteboard.WBSize.Builder canvasSize = Whiteboard.WBSize.newBuilder();
			canvasSize.setW(canvasWidth);
			// The canvas is eight screen heights tall; for example, a height of 1000 gives 8000.
			canvasSize.setH(canvasHeight * 8.0f);
			header.setCavansSize(canvasSize);
			header.setAudioSrc("audio.mp3");
			// duration is cast to int, so a value beyond Integer.MAX_VALUE would wrap.
			header.setDuration((int) duration);
			header.setScreenshotSrc("screen.jpg");
			header.setOs("Android," + Build.MODEL + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE);
			
			byte[] headerSerialized = Base64.encode(Utils.serializeHeader(header.build())).getBytes();
			String headerSerializedString = new String(headerSerialized);
			wbWriter.write((headerSerializedString + LINE_SEPARATOR).getBytes());
			
			Whiteboard.WBMessage.Builder imageMsg = Whiteboard.WBMessage.newBuilder();
			Whiteboard.WBImage.Builder image = Whiteboard.WBImage.newBuilder();
			Whiteboard.WBSize.Builder imageSize = Whiteboard.WBSize.newBuilder();
			// The image is half the canvas in each dimension; for example, 800 by 1200 gives 400
			// by 600.
			imageSize.setW(canvasWidth / 2.0f);
			imageSize.setH(canvasHeight / 2.0f);
			image.setSize(imageSize.build());
			image.setUri("image.jpg");
			image.setTimestamp(0);
			Whiteboard.WBPoint.Builder origin = Whiteboard.WBPoint.newBuilder();
			// Only x is offset, converted from pixels to dip; y stays at the top.
			origin.setX(BitmapUtil.px2dip(getApplicationContext(), LayoutInfo.getImageOffsetX()));
			origin.setY(0.0f);
			image.setOrigin(origin.build());
			imageMsg.setImage(image.build());
			imageMsg.setType(Whiteboard.WBMessage.Type.Image);
			
			byte[] imageMsgSerialized = Base64.encode(Utils.serializeMsg(imageMsg.build())).getBytes();
			String imageMsgSerializedString = new String(imageMsgSerialized);
			wbWriter.write((imageMsgSerializedString + LINE_SEPARATOR).getBytes());
			
			// Temp lines come after the header and image messages, so on success the header is the
			// first line and the image the second. readLine strips CRLF, so it is added back on
			// each line.
			File wbFileTemp = new File(tempFilePath);
			if (wbFileTemp.exists()) {
				InputStreamReader tempReader = new InputStreamReader(new FileInputStream(wbFileTemp), "UTF-8");
				BufferedReader lineReader = new BufferedReader(tempReader);
				String line;
				while ((line = lineReader.readLine()) != null) {
					wbWriter.write((line + LINE_SEPARATOR).getBytes());
				}
				tempReader.close();
				lineReader.close();
			}
		} catch (Exception e) {
			// A failure here can leave a partial wb file, but the resets below still run.
			e.printStackTrace();
		} finally {
			if (wbWriter != null) {
				try {
					wbWriter.flush();
					wbWriter.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Counters are reset and state returns to 2 whether or not writing succeeded.
		duration = 0;
		maxDuration = 3600000;
		setState(2);
		sendStateUpdate();
	}
	
	/* current "write" operation time, the duration of the entire WB operation */
	protected long duration = 0;
	
	/* max duration of this write operation. Begin with a really long time by default */
	protected long maxDuration = 3600000;
	
}
