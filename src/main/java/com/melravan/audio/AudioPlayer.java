package com.melravan.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Records the microphone into the MP3 file of a whiteboard or audio answer while the recording
 * services run. Android has no MP3 encoder, so the microphone's samples (AudioRecord) are encoded
 * by LAME (its Java port). An MP3 file is a stream of frames, so a recording that was halted goes
 * on by appending, and the file is complete at every halt.
 */
public class AudioPlayer {

	private static final String TAG = AudioPlayer.class.getName();

	/* 16 kHz mono at 32 kbit/s, plenty for a voice */
	private static final int SAMPLE_RATE = 16000;
	private static final int BIT_RATE = 32;

	private final String path;

	/* the running recording; null while halted */
	private AudioRecord record = null;
	private Thread encoding = null;
	private volatile boolean running = false;

	public AudioPlayer(String path) {
		this.path = path;
	}

	/**
	 * Starts recording: a new file when append is false, else continuing the file after a halt.
	 */
	public synchronized void start(boolean append) {
		// Already recording: a second start is ignored and the running file untouched.
		if (record != null) {
			return;
		}
		final OutputStream output;
		try {
			// With append false the file is emptied; with true new frames go after the old ones.
			output = new FileOutputStream(path, append);
		} catch (IOException e) {
			Log.e(TAG, "cannot record into " + path, e);
			return;
		}
		// Must match the recorder's samples: 16 kHz, 16-bit signed little-endian mono, as
		// ENCODING_PCM_16BIT gives.
		final LameEncoder encoder = new LameEncoder(new javax.sound.sampled.AudioFormat(SAMPLE_RATE, 16, 1, true, false),
				BIT_RATE, LameEncoder.CHANNEL_MODE_MONO, LameEncoder.QUALITY_LOW, false);
		// At least 3200 bytes, one read of the encoding thread: 16000 samples/s x 2 bytes / 10.
		int size = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
				AudioFormat.ENCODING_PCM_16BIT), SAMPLE_RATE / 5);
		final AudioRecord mic = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
				AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
		// Set before the thread starts so pause finds it; running is set first so the loop runs.
		record = mic;
		running = true;
		mic.startRecording();
		encoding = new Thread("AudioPlayer") {
			@Override
			public void run() {
				// a tenth of a second of samples at a time
				byte[] pcm = new byte[SAMPLE_RATE / 10 * 2];
				byte[] mp3 = new byte[encoder.getMP3BufferSize()];
				try {
					while (running) {
						int n = mic.read(pcm, 0, pcm.length);
						if (n > 0) {
							output.write(mp3, 0, encoder.encodeBuffer(pcm, 0, n, mp3));
						} else if (n < 0) {
							break;
						}
					}
					// Flushes the encoder's last frames, so the file is complete at every halt.
					output.write(mp3, 0, encoder.encodeFinish(mp3));
				} catch (IOException e) {
					Log.e(TAG, "write", e);
				} finally {
					encoder.close();
					try {
						output.close();
					} catch (IOException e) {
						Log.e(TAG, "close", e);
					}
				}
			}
		};
		encoding.start();
	}

	/**
	 * Halts the recording; what was recorded so far stays in the file.
	 */
	public synchronized void pause() {
		if (record == null) {
			return;
		}
		running = false;
		// Stopped after running is cleared, so a blocked read returns and the loop ends.
		record.stop();
		try {
			// Waits until the file is finished and closed before the recorder is released.
			encoding.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		record.release();
		record = null;
		encoding = null;
	}

	/**
	 * Same as pause: a halted file is already complete.
	 */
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
