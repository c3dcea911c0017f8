/*
 * Sets the board pen to colors[index] with a width of STROKE_WIDTH times (widthIndex + 1), for
 * example three times STROKE_WIDTH when widthIndex is 2.
 */
package com.melravan.whiteboard;

import com.melravan.utils.Utils;

final class PenColorRunnable implements Runnable {
	final PenColorItemClickListener owner;
	private final int index;

	PenColorRunnable(PenColorItemClickListener owner,
			final int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void run() {
		owner.fragment.game.setPen(owner.fragment.colors.get(index),
				Utils.STROKE_WIDTH * (owner.fragment.widthIndex + 1),
				index);
	}
}
