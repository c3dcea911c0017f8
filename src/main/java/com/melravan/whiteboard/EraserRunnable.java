package com.melravan.whiteboard;

import com.badlogic.gdx.graphics.Color;
import com.melravan.utils.Utils;

final class EraserRunnable implements Runnable {
	final EraserItemClickListener owner;
	private final int index;

	EraserRunnable(final EraserItemClickListener owner, final int index) {
		this.owner = owner;
		this.index = index;
	}

	@Override
	public final void run() {
		// The eraser is drawn as a pen of Color.CLEAR. Index 1 gives twice STROKE_WIDTH_ERASER.
		if (index == 0 || index == 1) {
			owner.fragment.game.setPen(Color.CLEAR,
					Utils.STROKE_WIDTH_ERASER * (index + 1), index);
		}
	}
}
