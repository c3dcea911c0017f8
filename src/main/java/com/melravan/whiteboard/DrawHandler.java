/*
 * Turns numbered messages into work on DrawFragment2: it posts draw and screenshot tasks, switches
 * which controls are visible for a reported state, and moves the progress display. Messages that
 * carry data must hold a Bundle in obj, and codes not listed are ignored.
 */
package com.melravan.whiteboard;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.teldalor.whiteboard.R;

public final class DrawHandler extends Handler {
	final DrawFragment2 fragment;

	public DrawHandler(DrawFragment2 fragment) {
		// A Handler built with no arguments binds to the Looper of the thread that constructs it,
		// so messages are handled on that thread.
		super();
		this.fragment = fragment;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch (msg.what) {
			case 966:
				fragment.postRunnable(new DrawHandlerRunnable(this));
				break;
			case 988:
				fragment.onFileRead();

				fragment.postRunnable(new ScreenshotLoader(this));

				break;
			case 996:
				// A missing state key reads as 0, which matches no branch, so the views stay as
				// they were.
				int mState = ((Bundle) msg.obj).getInt("state");
				if (mState == 2) {
					fragment.penStateView.setVisibility(View.VISIBLE);
					fragment.controller.setVisibility(View.GONE);
					fragment.toolLayout.setVisibility(View.GONE);
					fragment.progressLayout.setVisibility(View.GONE);
					fragment.playerLayout.setVisibility(View.GONE);
					fragment.timeLayout.setVisibility(View.GONE);
					fragment.colorButton.setVisibility(View.GONE);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
					}
				} else if (mState == 3) {
					fragment.playerLayout.setVisibility(View.VISIBLE);
					fragment.timeLayout.setVisibility(View.VISIBLE);
					fragment.progressLayout.setVisibility(View.VISIBLE);
					fragment.pauseButton.setVisibility(View.VISIBLE);
					fragment.penStateView.setVisibility(View.INVISIBLE);
					fragment.controller
							.setImageResource(R.drawable.control_press20);

					fragment.penButton.setVisibility(View.GONE);
				} else if (mState == 1) {
					// State 1 hides only the playback controls; the pen-state view and the tool
					// bar are left as they were.
					fragment.playerLayout.setVisibility(View.GONE);
					fragment.timeLayout.setVisibility(View.GONE);
					fragment.progressLayout.setVisibility(View.GONE);
					fragment.pauseButton.setVisibility(View.GONE);
				}
				break;
			case 998:
				Bundle progress = (Bundle) msg.obj;
				long current = progress.getLong("current");
				long duration = progress.getLong("duration");
				fragment.updateProgress(current);
				break;
			case 1000:
				long total = ((Bundle) msg.obj).getLong("duration");
				fragment.updateProgress(0);
				break;
			default:
				break;
		}
	}
}
