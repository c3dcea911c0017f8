/*
 * Runnable that applies one color and stroke width to both the highlight and the pen of the
 * fragment's game. It converts the raw color int with Utils and adjusts the width through
 * getStrokeWidthByVersion, using the fragment's version and scale; the pen also gets a color
 * index.
 */
package com.melravan.whiteboard;

import com.melravan.utils.Utils;

final class ColorRunnable implements Runnable {
	ColorRunnable(PlayerHandler playerHandler, int colorValue, float width) {
		handler = playerHandler;
		color = colorValue;
		strokeWidth = width;
	}

	public final void run() {
		handler.fragment.game.setHighlight(
				Utils.getGdxColor(this.color),
				Utils.getStrokeWidthByVersion(
						handler.fragment.version,handler.fragment,
						this.strokeWidth, this.color,
						handler.fragment.scale));
		handler.fragment.game.setPen(Utils.getGdxColor(this.color),
				Utils.getStrokeWidthByVersion(handler.fragment.version,
						handler.fragment, this.strokeWidth, this.color,
						handler.fragment.scale), Utils.getColorIndx(this.color));
	}

	final PlayerHandler handler;

	private final int color;
	private final float strokeWidth;
}
