package com.melravan.audio;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone into the audio file of a whiteboard or audio answer while the recording
 * services run. The file is a stream of frames, so a recording that was halted can be continued
 * by appending, and the file is complete at every halt. Android has no MP3 encoder, so the frames
 * are AAC (ADTS), written through MediaRecorder.
 */
public class AudioPlayer {

	private static final String TAG = AudioPlayer.class.getName();

	private final String path;

	/* the running recorder and the file it writes into; null while halted */
	private MediaRecorder recorder = null;
	private FileOutputStream output = null;

	public AudioPlayer(String path) {
		this.path = path;
	}

	/**
	 * Starts recording: a new file when append is false, else continuing the file after a halt.
	 */
	public void start(boolean append) {
		try {
			output = new FileOutputStream(path, append);
			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
			recorder.setOutputFile(output.getFD());
			recorder.prepare();
			recorder.start();
		} catch (IOException e) {
			Log.e(TAG, "cannot record into " + path, e);
			pause();
		}
	}

	/**
	 * Halts the recording; what was recorded so far stays in the file.
	 */
	public void pause() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stop fails when nothing was recorded yet; the recorder is released all the same
				Log.e(TAG, "stop", e);
			}
			recorder.release();
			recorder = null;
		}
		if (output != null) {
			try {
				output.close();
			} catch (IOException e) {
				Log.e(TAG, "close", e);
			}
			output = null;
		}
	}

	public void stop() {
		pause();
	}

	/**
	 * The whiteboard writing services' form of start: setPaused(false) when recording begins,
	 * setPaused(true) when it goes on after a pause.
	 */
	public void setPaused(boolean paused) {
		start(paused);
	}

	/**
	 * The whiteboard writing services' form of pause: they call it when recording is suspended,
	 * stopped and finished, so it halts a running recording and leaves a halted one halted.
	 */
	public void toggle() {
		pause();
	}
}
