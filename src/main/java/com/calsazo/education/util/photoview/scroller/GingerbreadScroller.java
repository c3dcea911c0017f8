/*
 * Implements ScrollerCompat with an OverScroller, delegating fling, finish and position calls to
 * it. Flings pass a zero overscroll range in both directions, so motion is bounded by the given
 * minimum and maximum.
 */
package com.calsazo.education.util.photoview.scroller;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.widget.OverScroller;

@TargetApi(VERSION_CODES.GINGERBREAD)
public class GingerbreadScroller extends ScrollerCompat {
	protected final OverScroller scroller;

	public GingerbreadScroller(final Context context) {
		this.scroller = new OverScroller(context);
	}

	/**
	 * When set, computeScrollOffset runs one extra step before the step it reports, and then
	 * clears the flag.
	 */
	private boolean pendingFlingCheck = false;

	@Override
	public boolean computeScrollOffset() {
		if (this.pendingFlingCheck) {
			this.scroller.computeScrollOffset();
			this.pendingFlingCheck = false;
		}

		return this.scroller.computeScrollOffset();
	}

	@Override
	public final void fling(final int startX, final int startY, final int velocityX, final int velocityY,
			final int minX, final int maxX, final int minY, final int maxY) {
		// The last two arguments are the horizontal and vertical overscroll distances, both zero
		// here.
		this.scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, 0, 0);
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
