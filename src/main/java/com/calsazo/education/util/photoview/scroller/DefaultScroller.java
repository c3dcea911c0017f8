/*
 * Implements ScrollerCompat by delegating each call to an android.widget.Scroller built from the
 * given context. Callers start motion with fling, call computeScrollOffset on each frame to
 * advance it, and then read getCurrX and getCurrY. forceFinished marks the motion as finished.
 */
package com.calsazo.education.util.photoview.scroller;

import android.content.Context;
import android.widget.Scroller;

public final class DefaultScroller extends ScrollerCompat {
	private final Scroller scroller;

	public DefaultScroller(final Context context) {
		this.scroller = new Scroller(context);
	}

	@Override
	public final boolean computeScrollOffset() {
		return this.scroller.computeScrollOffset();
	}

	@Override
	public final void fling(final int startX, final int startY, final int velocityX, final int velocityY,
			final int minX, final int maxX, final int minY, final int maxY) {
		this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
	}

	@Override
	public final void forceFinished() {
		this.scroller.forceFinished(true);
	}

	@Override
	public final boolean isFinished() {
		return this.scroller.isFinished();
	}

	@Override
	public final int getCurrX() {
		return this.scroller.getCurrX();
	}

	@Override
	public final int getCurrY() {
		return this.scroller.getCurrY();
	}
}
