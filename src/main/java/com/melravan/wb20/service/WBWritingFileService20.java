/*
 * Records a whiteboard session as text: each drawing command (page change, pen, style, stroke,
 * clear) is built as a protobuf WBCmd, serialized, Base64-encoded and appended as one
 * CRLF-terminated line to a temp file. A synchronized integer state drives start, pause, resume
 * and stop, and these calls also drive the AudioPlayer that initPlayer creates. Queued work goes
 * to a WriteHandler2 on its own HandlerThread: a FileToWrite20 is put on writeQueue, then a
 * message is sent. finishRecording writes a header line and a background-image line to the final
 * file, copies every temp line after them, and reports state through the ResultReceiver.
 */
package com.melravan.wb20.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Message;
import android.os.ResultReceiver;
import android.util.Log;

import com.melravan.audio.AudioPlayer;
import com.melravan.utils.Base64;
import com.melravan.utils.BitmapUtil;
import com.melravan.utils.Utils;
import com.melravan.whiteboard.DrawFragment2;
import com.melravan.whiteboard.FileToWrite20;
import com.xxb2.protobuf.WBProtocol.WBCmd;
import com.xxb2.protobuf.WBProtocol.WBCmdClear;
import com.xxb2.protobuf.WBProtocol.WBCmdHeader;
import com.xxb2.protobuf.WBProtocol.WBCmdImage;
import com.xxb2.protobuf.WBProtocol.WBCmdPage;
import com.xxb2.protobuf.WBProtocol.WBCmdPen;
import com.xxb2.protobuf.WBProtocol.WBCmdPoint;
import com.xxb2.protobuf.WBProtocol.WBCmdStroke;
import com.xxb2.protobuf.WBProtocol.WBCmdStyle;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.concurrent.LinkedBlockingQueue;

public class WBWritingFileService20 extends IntentService {
	private final static String TAG = WBWritingFileService20.class.getName();
	/**
	 * Static, so initPlayer builds the player from the path the latest write intent supplied.
	 */
	public static String audioPath = null;
	protected long duration = 0L;
	/**
	 * 3600 * 1000 ms is one hour; finishRecording and sendMaxDuration reset it to this same value.
	 */
	protected long maxDuration = 3600 * 1000;
	public AudioPlayer player;
	/**
	 * Set by the constructor, so getInstance returns the most recently constructed service;
	 * nothing here clears it.
	 */
	public static WBWritingFileService20 instance = null;
	ResultReceiver resultReceiver;
	public float boardWidth = 0.0f;
	public float boardHeight = 0.0f;
	WriteHandler2 handler;
	/**
	 * Only enqueue adds to this queue, and each successful add is followed by a handler message.
	 */
	LinkedBlockingQueue<FileToWrite20> writeQueue;
	String tempFilePath ;
	String wbFilePath;
	/**
	 * CRLF ends every written line; BufferedReader.readLine strips it when finishRecording copies
	 * the temp file, so it is appended again there.
	 */
	final String lineSeparator = "\r\n";
	public static WBWritingFileService20 getInstance(){
		return instance;
	}
	public WBWritingFileService20() {
		super(TAG);
		instance = this;
		// Resolved once here, so every write method appends to the same temp file for the
		// service's lifetime.
		tempFilePath = Utils.getTempWBFilePath(this);
	}

	/**
	 * Resets the recorded duration and builds a new player on audioPath, which onHandleIntent sets
	 * from the intent's "audio" extra.
	 */
	static void initPlayer(WBWritingFileService20 service) {
		service.duration = 0L;
		service.getApplicationContext();
		service.player = new AudioPlayer(audioPath);
	}
	
	/**
	 * Appends a Page command with the from and to page numbers; the stream opens in append mode
	 * and is flushed and closed in finally, so each call is a self-contained write.
	 */
	public void writePage(int from, int to, long timestamp) {
		File f = new File(tempFilePath);
		OutputStream output = null;
		try {
			output = new FileOutputStream(f, true);
			WBCmd.Builder cmd = WBCmd.newBuilder();
			cmd.setType(WBCmd.Type.Page);
			// The long timestamp is narrowed to int for the command field.
			cmd.setTimestamp((int) timestamp);
			
			WBCmdPage.Builder page = WBCmdPage.newBuilder();
			page.setFrom(from);
			page.setTo(to);
			
			cmd.setPage(page.build());
			// Encoding chain: protobuf bytes, then Base64 text, then the separator, so one command
			// becomes exactly one text line.
			byte[] data = Utils.serializeMsg20(cmd.build());
			byte[] d = Base64.encode(data).getBytes();
			String rr = new String(d);
			rr += lineSeparator;
			output.write(rr.getBytes());
		} catch (Exception e) {
		} finally {
			if (output != null) {
				try {
					output.flush();
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Same append pattern as writePage, for a Pen command carrying only its type.
	 */
	public void writePen(WBCmdPen.Type type,long timestamp) {
		File f = new File(tempFilePath);
		OutputStream output = null;
		try {
			output = new FileOutputStream(f, true);
			WBCmd.Builder cmd = WBCmd.newBuilder();
			cmd.setType(WBCmd.Type.Pen);
			cmd.setTimestamp((int)timestamp);

			WBCmdPen.Builder pen = WBCmdPen.newBuilder();
			pen.setType(type);
			cmd.setPen(pen.build());
			byte[] data = Utils.serializeMsg20(cmd.build());
			byte[] d = Base64.encode(data).getBytes();
			String rr = new String(d);
			rr += lineSeparator;
			output.write(rr.getBytes());
		} catch (Exception e) {
		} finally {
			if (output != null) {
				try {
					output.flush();
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void writeStyle(int color, float width, long timestamp) {
		File f = new File(tempFilePath);
		OutputStream output = null;
		try {
			output = new FileOutputStream(f, true);
			WBCmd.Builder cmd = WBCmd.newBuilder();
			cmd.setType(WBCmd.Type.Style);
			cmd.setTimestamp((int) timestamp);
			
			WBCmdStyle.Builder style = WBCmdStyle.newBuilder();
			style.setColor(color);
			
			// Width arrives in pixels and is stored in dip, matching the dip sizes finishRecording
			// writes into the header.
			float wid = BitmapUtil.px2dip(this.getApplicationContext(),width);
			style.setWidth(wid);
			
			cmd.setStyle(style.build());
			byte[] data = Utils.serializeMsg20(cmd.build());
			byte[] d = Base64.encode(data).getBytes();
			String rr = new String(d);
			rr += lineSeparator;
			output.write(rr.getBytes());
		} catch (Exception e) {
		} finally {
			if (output != null) {
				try {
					output.flush();
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Packs every point of data.points, in order, into a single Stroke command line.
	 */
	public  void writeStroke(FileToWrite20 data) {
		File f = new File(tempFilePath);
		OutputStream output = null;
		try {
			output = new FileOutputStream(f, true);
			WBCmd.Builder cmd = WBCmd.newBuilder();
			cmd.setType(WBCmd.Type.Stroke);
			// Fallback stamp, kept only when data.points is empty; otherwise the first point's
			// timestamp replaces it, so the stroke is stamped when it began.
			cmd.setTimestamp((int)System.currentTimeMillis());
			
			WBCmdStroke.Builder stroke = WBCmdStroke.newBuilder();
			for(int i=0; i<data.points.size(); i++)
			{
				WBCmdPoint point = data.points.get(i);
				stroke.addPoints(point);
				if(i == 0)
				{
					cmd.setTimestamp(point.getTimestamp());
				}
			}
			cmd.setStroke(stroke.build());
			byte[] d = Utils.serializeMsg20(cmd.build());
			byte[] dd = Base64.encode(d).getBytes();
			String rr = new String(dd);
			rr += lineSeparator;
			output.write(rr.getBytes());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.flush();
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	@Override
	public void onCreate() {
		super.onCreate();
		// handler and writeQueue are created only here, so both exist only after onCreate;
		// scheduleWrite and scheduleDelayedWrite depend on them.
		HandlerThread ht = new HandlerThread("PriorityIntentService[Write]");
		ht.start();
		handler = new WriteHandler2(this, ht.getLooper());
		writeQueue = new LinkedBlockingQueue<FileToWrite20>();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			final String action = intent.getAction();
			final Bundle ex = intent.getExtras();
			// Only this action is handled, and only when the intent has extras; the receiver and
			// audio path are kept on the service for later callbacks and initPlayer.
			if ("com.melravan.service.action.write".equals(action)) {
				ResultReceiver r = intent.getParcelableExtra("receiver");
				String audio = intent.getStringExtra("audio");
				if (ex != null) {
					FileToWrite20 ftw = new FileToWrite20();
					audioPath = audio;
					resultReceiver = r;

					// Queues an empty FileToWrite20 and sends the handler message what 2.
					scheduleWrite(ftw, 2);
				}
			}
		}
	}

	/**
	 * Returns false only for null, in which case no message is sent for it.
	 */
	boolean enqueue(FileToWrite20 ftw) {
		boolean b = false;
		if (ftw == null) {
			b = false;
		} else {
			writeQueue.add(ftw);
			b = true;
		}

		return b;
	}

	/**
	 * From idle (-1) it sets state 3, sends message what 1, unpauses the player and sends result
	 * 988; from 3 or 1 it sets state 2; states 2 and 4 change nothing.
	 */
	public void start() {
		synchronized (stateLock) {
			int state = getState();
			if (state == -1) {
				setState(3);
				FileToWrite20 ftw = new FileToWrite20();
				scheduleWrite(ftw, 1);
				player.setPaused(false);
				if (resultReceiver != null) {
					Bundle bu = new Bundle();
					resultReceiver.send(988, bu);
				}
			} else if (state == 3
					|| state == 1) {
				setState(2);
			}
		}
	}

	// Builds the final file: header and background image commands, followed by the recorded temp file lines.
	static void finishRecording(WBWritingFileService20 service) {
		// State 4 is set and broadcast before any file work and state 2 after it, so a receiver
		// sees the write bracketed by two 996 results.
		service.setState(4);
		service.sendState();
		service.player.toggle();
		if (service.resultReceiver != null) {
			Bundle bu = new Bundle();
			service.resultReceiver.send(966, bu);
		}
		// All sizes are converted from pixels to dip before going into the header and image
		// commands.
		service.boardWidth = BitmapUtil.px2dip(service.getApplicationContext(), Utils.getCanvasWidth());
		service.boardHeight = BitmapUtil.px2dip(service.getApplicationContext(), Utils.getCanvasHeight());
		float screenWidth = BitmapUtil.px2dip(service.getApplicationContext(), Utils.getScreenWidth());
		float screenHeight = BitmapUtil.px2dip(service.getApplicationContext(), Utils.getScreenHeight());
		float imageWidth = BitmapUtil.px2dip(service.getApplicationContext(), Utils.getScaleImageWidth());
		float imageHeight = BitmapUtil.px2dip(service.getApplicationContext(), Utils.getScaleImageHeight());
		service.wbFilePath = Utils.getWBFilePath();
		File f = new File(service.wbFilePath);
		if (f.exists()) {
			f.delete();
		}
		OutputStream output = null;
		try {
			// Opened without append: the final file is rewritten from scratch each time, unlike
			// the temp file.
			output = new FileOutputStream(f, false);
			WBCmd.Builder cmd = WBCmd.newBuilder();
			cmd.setType(WBCmd.Type.Header);
			cmd.setTimestamp(0);

			WBCmdHeader.Builder header = WBCmdHeader.newBuilder();
			header.setIdentifier("WBF2");
			header.setVersionString("2.0");
			header.setVersionNumber(3);
			header.setBoardWidth(service.boardWidth);
			header.setBoardHeight(service.boardHeight);
			header.setScreenWidth(screenWidth);
			header.setScreenHeight(screenHeight);
			header.setScreenDensity(BitmapUtil.getDensity(service.getApplicationContext()));
			header.setPageCount(DrawFragment2.getPageCount());
			header.setAudioSrc("audio.mp3");
			header.setScreenshotSrc("screen.jpg");
			// The accumulated duration is cast to int for the header.
			header.setDuration((int) service.duration);
			header.setOs("Android," + Build.MODEL + "," + Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE);

			cmd.setHeader(header.build());
			byte[] data = Utils.serializeMsg20(cmd.build());
			byte[] d = Base64.encode(data).getBytes();
			String rr = new String(d);
			rr += service.lineSeparator;
			output.write(rr.getBytes());

			WBCmd.Builder imageCmd = WBCmd.newBuilder();
			imageCmd.setType(WBCmd.Type.Image);
			imageCmd.setTimestamp(0);

			WBCmdImage.Builder image = WBCmdImage.newBuilder();
			image.setName("image.jpg");
			image.setX(BitmapUtil.px2dip(service.getApplicationContext(), Utils.getScaleImageX()));
			// Y is measured upward from the board's bottom edge: boardHeight 600, imageHeight 200
			// and image Y 100 give 600 - 200 - 100 = 300, the gap between the image's lower edge
			// and the board's.
			image.setY(service.boardHeight - imageHeight
					- BitmapUtil.px2dip(service.getApplicationContext(), Utils.getScaleImageY()));
			image.setWidth(imageWidth);
			image.setHeight(imageHeight);
			image.setTag(0);

			imageCmd.setImage(image.build());
			byte[] imageData = Utils.serializeMsg20(imageCmd.build());
			byte[] id = Base64.encode(imageData).getBytes();
			String ir = new String(id);
			ir += service.lineSeparator;
			output.write(ir.getBytes());

			// Temp lines are already Base64 commands, so they are copied as text after the header
			// and image lines; with no temp file the result holds only those two lines.
			File temp = new File(service.tempFilePath);
			if (temp.exists()) {
				InputStreamReader isr = new InputStreamReader(new FileInputStream(temp), "UTF-8");
				BufferedReader br = new BufferedReader(isr);
				while (true) {
					String line = br.readLine();
					if (line == null) {
						isr.close();
						br.close();
						break;
					}
					output.write((line + service.lineSeparator).getBytes());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (output != null) {
				try {
					output.flush();
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Resets duration and maxDuration for the next session before reporting stopped.
		service.duration = 0L;
		service.maxDuration = 3600 * 1000;
		service.setState(2);
		service.sendState();
	}

	public boolean isRecording() {
		synchronized (stateLock) {
			if (getState() == 1)
				return true;
			return false;
		}
	}

	public boolean isStopped() {
		synchronized (stateLock) {
			if (getState() == 2)
				return true;
			return false;
		}
	}

	public boolean isPaused() {
		synchronized (stateLock) {
			if (getState() == 3)
				return true;
			return false;
		}
	}

	// -1 idle, 1 recording, 2 stopped, 3 paused, 4 writing the final file
	private Integer state = -1;
	private final Object stateLock = new Object();

	/**
	 * Java monitors are reentrant, so callers already holding stateLock can call this.
	 */
	private int getState() {
		synchronized (stateLock) {
			return state;
		}
	}

	public void setState(int state) {
		synchronized (stateLock) {
			this.state = state;
		}
	}

	/**
	 * Pending handler messages, including a delayed one from scheduleDelayedWrite, are dropped
	 * first; from 1 or 3 the state becomes 2 and the player toggles, while -1 and 4 change
	 * nothing.
	 */
	public void stop() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
		synchronized (stateLock) {
			int state = getState();
			if (state == 2)
				return;
			else if (state == 3) {
				setState(2);
				player.toggle();
			} else if (state == 1) {
				setState(2);
				player.toggle();
			}
		}
	}

	/**
	 * Sends result 998 with "current" and "duration"; without a receiver nothing is sent.
	 */
	static void sendProgress(WBWritingFileService20 service, long current, long duration) {
		if (service.resultReceiver != null) {
			Bundle bu = new Bundle();
			bu.putLong("duration", duration);
			bu.putLong("current", current);
			service.resultReceiver.send(998, bu);
		}
	}

	/**
	 * maxDuration is reset to one hour and sent under result 1000 only when a receiver is set.
	 */
	static void sendMaxDuration(WBWritingFileService20 service) {
		if (service.resultReceiver != null) {
			service.maxDuration = 3600 * 1000;
			Bundle bu = new Bundle();
			bu.putLong("duration", service.maxDuration);
			service.resultReceiver.send(1000, bu);
		}
	}

	void sendState() {
		if (resultReceiver != null) {
			Bundle bu = new Bundle();
			bu.putInt("state", getState());
			resultReceiver.send(996, bu);
		}
	}

	/**
	 * The message carries only its what code; the FileToWrite20 itself travels through writeQueue.
	 */
	private void scheduleWrite(FileToWrite20 ftw, int what) {
		if (enqueue(ftw)) {
			Message msg = new Message();
			msg.what = what;
			handler.sendMessage(msg);
		}
	}

	/**
	 * Like scheduleWrite with what 1, except the message is delivered 1000 ms later.
	 */
	static void scheduleDelayedWrite(WBWritingFileService20 service, FileToWrite20 ftw) {
		if (service.enqueue(ftw)) {
			Message msg = new Message();
			msg.what = 1;
			service.handler.sendMessageDelayed(msg, 1000L);
		}
	}

	/**
	 * Only paused (3) returns to recording (1); the player toggles and pauseStartTime restarts,
	 * which pause later uses to time the recorded stretch.
	 */
	public void resume() {
		synchronized (stateLock) {
			int state = this.getState();
			if (state == 2) {
				return;
			} else if (state == 3) {
				this.setState(1);
				player.toggle();
				pauseStartTime = System.currentTimeMillis();
			}
		}
	}

	long pausedDuration = -1L;
	long pauseStartTime =0;
	/**
	 * Returns the elapsed interval when pausing from recording, 0 from idle or stopped, and -1 in
	 * any other state.
	 */
	public long pause() {
		synchronized (stateLock) {
			int state = getState();
			if (state == 1) {
				setState(3);
				// Milliseconds since pauseStartTime, which starts at 0 and is set by resume.
				pausedDuration =  System.currentTimeMillis()-pauseStartTime;
				Log.d("tag", "pause:"+pausedDuration);
				player.setPaused(true);
			} else if (state == -1
					|| state == 2) {
				pausedDuration = 0;
			} else {
				pausedDuration = -1;
			}
		}

		return pausedDuration;
	}

	/**
	 * Appends a Clean command whose cleanup type is CleanDrawings, with the same append-and-close
	 * pattern as the other write methods.
	 */
	public void writeClear(long timestamp) {
		File f = new File(tempFilePath);
		OutputStream output = null;
		try {
			output = new FileOutputStream(f, true);
			WBCmd.Builder cmd = WBCmd.newBuilder();
			cmd.setType(WBCmd.Type.Clean);
			cmd.setTimestamp((int) timestamp);

			WBCmdClear.Builder clear = WBCmdClear.newBuilder();
			clear.setType(WBCmdClear.Type.CleanDrawings);
			cmd.setCleanup(clear.build());

			byte[] data = Utils.serializeMsg20(cmd.build());
			byte[] d = Base64.encode(data).getBytes();
			String rr = new String(d);
			rr += lineSeparator;
			output.write(rr.getBytes());
		} catch (Exception e) {
		} finally {
			if (output != null) {
				try {
					output.flush();
					output.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
