/*
 * Plays one audio stream with MediaPlayer and keeps a seek bar, a time label and a play-button
 * image in step with it. A Timer runs ProgressTimerTask every second, and the task posts to
 * ProgressHandler so that the bar and label are updated on the handler's thread. Playback starts
 * by itself in onPrepared and rewinds in onCompletion. release must be called to stop the timer
 * thread and free the player.
 */
package com.calsazo.education.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;
import com.calsazo.education.R;

public final class AudioPlayerController implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    public MediaPlayer mediaPlayer;
    private Timer progressTimer = new Timer();
    TimerTask progressTask = new ProgressTimerTask(this);
    /**
     * Created during construction, so it binds to the constructing thread's Looper; that thread
     * must have a Looper, normally the main thread.
     */
    Handler progressHandler = new ProgressHandler(this);
    SeekBar seekBar;
    TextView timeText;
    private ImageView imageView;

    public AudioPlayerController(SeekBar seekBar, TextView mTvTime, ImageView iv) {
        this.seekBar = seekBar;
        this.timeText = mTvTime;
        this.imageView = iv;
        // A failure here is only logged, and mediaPlayer may then be null or only partly set up.
        // The timer below starts anyway, and its task checks for null.
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            Log.e("mediaPlayer", "error", e);
        }
        // First tick runs at once, then every 1000 ms on the Timer's own thread.
        progressTimer.schedule(progressTask, 0, 1000);
    }

    public final boolean isPlaying() {
        boolean isPlaying;
        try {
            // An IllegalStateException from a player in an invalid state counts as not playing.
            isPlaying = mediaPlayer != null && mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            isPlaying = false;
            e.printStackTrace();
        }
        return isPlaying;
    }

    public final void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    public final void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulling the field makes the timer task and the handler skip any tick already in
            // flight.
            mediaPlayer = null;
        }
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Playback begins as soon as preparation finishes, with no separate play call.
        mediaPlayer.start();
        Log.e("mediaPlayer", "onPrepared");
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        Log.e("mediaPlayer", "onCompletion");
        // Rewinds so the next start plays from the beginning, then shows the play icon again.
        mediaPlayer.seekTo(0);
        seekBar.setProgress(0);
        imageView.setBackgroundResource(R.drawable.play);
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent) {
        seekBar.setSecondaryProgress(percent);
        // Scales position to the bar range, e.g. max 100, 30000 of 120000 ms gives 25. Skipped while
        // getDuration is still 0.
        int duration = mediaPlayer.getDuration();
        if (duration == 0) {
            return;
        }
        int currentProgress = seekBar.getMax() * mediaPlayer.getCurrentPosition() / duration;
        Log.e(currentProgress + "% play", percent + "% buffer");
    }
}
