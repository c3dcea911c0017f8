package com.teldalor.whiteboard;

/**
 * Where the recorder lays out the question image.
 */
public final class LayoutInfo {

	/**
	 * DrawingCanvas draws the pages shifted right by the width of the close strip, so that width
	 * in px is the x offset of the image.
	 */
	public static float getImageOffsetX() {
		// This must follow DrawingCanvas's shift, or the image stops lining up with the pages.
		return StrokeStore.getCloseWidth();
	}
}
