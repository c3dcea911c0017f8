/*
 * Sets the board pen to the current colour, reading colorIndex when it runs, with a width of
 * STROKE_WIDTH times (the picked index + 1); index 0 gives STROKE_WIDTH itself.
 */
package com.melravan.whiteboard;

import com.melravan.utils.Utils;

final class PenWidthRunnable implements Runnable {
	final PenWidthItemClickListener owner;
	private final int width;

	PenWidthRunnable(final PenWidthItemClickListener owner,
			final int width) {
		this.owner = owner;
		this.width = width;
	}

	@Override
	public final void run() {
		owner.fragment.game.setPen(
				owner.fragment.colors.get(owner.fragment.colorIndex),
				Utils.STROKE_WIDTH * (width + 1),
				owner.fragment.colorIndex);
	}
}
