/*
 * Runs on the UI thread to show the countdown tip dialog on the current DrawFragment; the
 * instanceof check in CountdownTimerTask comes before it is posted.
 */
package com.teldalor.whiteboard;

final class ShowCountdownWarningTask implements Runnable {
	
	final WhiteBoardActivity activity;
	
	ShowCountdownWarningTask(WhiteBoardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		((DrawFragment) activity.currentFragment).showTipDialog();
	}
}
