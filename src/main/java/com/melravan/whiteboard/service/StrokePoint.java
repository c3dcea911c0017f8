/*
 * A flat copy of one recorded point, plus the color, width and touch event of the line it came
 * from. It is filled from protobuf WBPoint and WBLine messages and keeps the reading service
 * passed in.
 */
package com.melravan.whiteboard.service;

import com.melravan.protobuf.Whiteboard;

public final class StrokePoint
{
	final WBReadingFileService service;
	public float x, y;
	public int timestamp;
	
	/* The color of the line this point belongs to */
	public int color;
	public float strokeWidth;

	public Whiteboard.WBLine.TouchEvent touchEvent;

	public StrokePoint(WBReadingFileService wbrfsArg, Whiteboard.WBPoint point, Whiteboard.WBLine line) {
		
		this.service = wbrfsArg;
		x = point.getX(); y = point.getY(); timestamp = point.getTimestamp();
		color = line.getColor();
		strokeWidth = line.getWidth();
		touchEvent = line.getTouchEvent();
	}
	
	@Override
	public final String toString() {
		// Color is left out of this text.
		return "x: " + x + " y:" + y + " timestamp:" + timestamp + " event: " + touchEvent + " strokeWidth: " + strokeWidth;
	}

}
