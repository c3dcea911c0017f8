/*
 * Refreshes the writing screen, then gives the recorder the milliseconds elapsed since
 * game.startTime, for example 60000 when startTime is 1000 and the clock reads 61000.
 */
package com.melravan.whiteboard;

import com.badlogic.gdx.utils.TimeUtils;

final class ResetTimerRunnable implements Runnable {
	final PopupActionClickListener owner;

	ResetTimerRunnable(PopupActionClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		owner.fragment.game.refreshWritingScreen();
		owner.fragment.game.recorder.onTimeUpdate(TimeUtils.millis()
				- owner.fragment.game.startTime);
	}
}
