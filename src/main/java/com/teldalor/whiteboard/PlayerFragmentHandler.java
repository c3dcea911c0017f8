/*
 * Handler that drives whiteboard playback in a PlayerFragment. Setup messages set the scale and
 * duration and add the background image. Progress messages move the progress bar or end playback.
 * Stroke messages replay recorded touch points as synthetic MotionEvents on the canvas, and state
 * messages switch the loading view and controls. Coordinates and widths are recorded in dip and
 * are converted to pixels and multiplied by fragment.scale, so the setup message must arrive
 * before any stroke message.
 */
package com.teldalor.whiteboard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.melravan.utils.BitmapUtil;
import com.melravan.utils.Utils;

@SuppressWarnings("HandlerLeak")
public final class PlayerFragmentHandler extends Handler {
	
	final PlayerFragment fragment;
	
	public PlayerFragmentHandler(PlayerFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		int state;
		switch (msg.what) {
		case 998:
			Bundle bundle = (Bundle) msg.obj;
			long duration = bundle.getLong("duration");
			long current = bundle.getLong("current");
			// A position past the end counts as completion, and progress is clamped to the
			// duration.
			if(current > duration){
				fragment.onPlaybackComplete();
				fragment.updateProgress(duration / 1000);
			}else{
				fragment.updateProgress(current / 1000); 
			}
			break;
		case 999:
			Bundle bundle2 = (Bundle) msg.obj;
			float x = bundle2.getFloat("x");
			float y = bundle2.getFloat("y");
			int action = bundle2.getInt("action");
			int color = bundle2.getInt("color");
			float width = bundle2.getFloat("width");
			
			// The pen width is converted from dip to px and then scaled, just like the
			// coordinates, so the strokes keep their proportions on a different canvas width.
			fragment.canvas.setCurrentPaint(color, BitmapUtil.dip2px(fragment.getActivity(), width) * fragment.scale);
			x = fragment. scale * BitmapUtil.dip2px(fragment.getActivity(), x);
			y = fragment. scale * BitmapUtil.dip2px(fragment.getActivity(), y);
			long now = SystemClock.uptimeMillis();
			// Down time and event time are both the current uptime, and pressure and size are
			// fixed at 0.2. The canvas handles the event exactly like a real touch with the
			// recorded action.
			MotionEvent	e = MotionEvent.obtain(now, now, action, x, y,  0.2f, 0.2f,
					 0, 1.0f, 1.0f, 0, 1);
			if(e != null){
				fragment.canvas.onTouchEvent(e);
			}
			break;
		case 1000:
			Bundle bundle3 = (Bundle) msg.obj;
			long mp3Duration = bundle3.getLong("duration");
			float fileWidth = bundle3.getFloat("fileWidth");
			float imgX = bundle3.getFloat("x"); 
			float imgY = bundle3.getFloat("y");
			// The cast truncates, so a fileWidth of 0.5 also falls back to scale 1. Example: a
			// 720px canvas at density 2 is 360dip; with a fileWidth of 180 the scale is 2.
			if((int)fileWidth != 0){
				fragment.scale = BitmapUtil.px2dip(fragment.getActivity(), fragment.canvas.getWidth()) / fileWidth;
			}else{
				fragment.scale = 1f;
			}
			fragment.durationSeconds = mp3Duration / 1000;
			// A duration under one second gives 0 seconds, and setDuration is skipped.
			if(fragment.durationSeconds > 0){
				fragment.setDuration(fragment.durationSeconds);
			}
			// The image offset goes through the same dip-to-px and scale conversion as the
			// strokes, and the image is added only after the offset is set.
			fragment.canvas.setQimgXY(BitmapUtil.dip2px(fragment.getActivity(), imgX) * fragment.scale,BitmapUtil.dip2px(fragment.getActivity(), imgY) * fragment.scale, fragment.scale);
			fragment.canvas.addBitmap(Utils.getQimgFilePath());
			break;
			
		case 996:
			state = ((Bundle)msg.obj).getInt("state");
			if(state == 1 || state == 2){
				fragment.loadingView.setVisibility(View.GONE);
				fragment.backgroundView.setBackgroundResource(R.color.black30);
				fragment.controlLayout.setVisibility(View.VISIBLE);
				fragment.playButton.setImageResource(R.drawable.play);
				fragment.resetProgress();
				// Only state 2 also clears the canvas and zeroes both timestamps, so playback
				// restarts from the beginning; state 1 keeps the drawing.
				if(state == 2){
					fragment.canvas.reset();
					fragment.currentTime = fragment.startTime = 0;
				}
			}else if (state == 3){
				fragment.loadingView.setVisibility(View.GONE);
				fragment.backgroundView.setBackgroundResource(android.R.color.transparent);
				fragment.controlLayout.setVisibility(View.GONE);
				fragment.playButton.setImageResource(R.drawable.pause);
			}else if(state == 4){
				// State 4 shows the loading view but leaves the background and play button as they
				// were.
				fragment.loadingView.setVisibility(View.VISIBLE);				
				fragment.controlLayout.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
	
}
