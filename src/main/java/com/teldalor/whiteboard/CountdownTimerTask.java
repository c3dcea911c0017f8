/*
 * Timer tick that counts down the activity's seconds while a DrawFragment is showing, and posts UI
 * work at two thresholds.
 */
package com.teldalor.whiteboard;

import java.util.TimerTask;

final class CountdownTimerTask extends TimerTask {
	
	final WhiteBoardActivity activity;
	
	CountdownTimerTask(WhiteBoardActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void run() {
		if (activity.currentFragment instanceof DrawFragment) {
			// Runs on the Timer thread, so dialogs are posted with runOnUiThread. A value of 121
			// becomes 120 and shows the warning; 1 becomes 0 and triggers time-up.
			activity.elapsedSeconds--;
			if (activity.elapsedSeconds == 120) {
				activity.runOnUiThread(new ShowCountdownWarningTask(activity));
			}else{
				if(activity.elapsedSeconds == 0){
					activity.runOnUiThread(new TimeUpTask(activity));
				}
			}
		}
	}
}
