/*
 * Holds one entry read from a whiteboard file: either a point (type 0) with its position in a
 * stroke, or a whole WBCmd with the type the caller passes. toString prints whichever form the
 * type selects.
 */
package com.melravan.wb20.service;

import com.xxb2.protobuf.WBProtocol.WBCmd;
import com.xxb2.protobuf.WBProtocol.WBCmdPoint;

public final class ReadItem
{
	public int type = 0;
	public WBCmdPoint point;
	public WBCmd command;
	final WBReadingFileService20 reader;
	/**
	 * Stays -2 for items made by the command constructor, which never sets it.
	 */
	public int index = -2;

	public ReadItem(WBReadingFileService20 wb, float x, float y, long time, int index)
	{
		this.reader = wb;
		type = 0;
		WBCmdPoint.Builder pointBuilder = WBCmdPoint.newBuilder();
		pointBuilder.setX(x);
		pointBuilder.setY(y);
		// The long time is cast to int, keeping only its low 32 bits.
		pointBuilder.setTimestamp((int) (time));
		point = pointBuilder.build();
		this.index = index;
	}

	public ReadItem(WBReadingFileService20 wb, WBCmdPoint point, int index)
	{
		reader = wb;
		type = 0;
		// Both the point and the command constructors store a copy built from the argument rather
		// than the argument itself.
		this.point = WBCmdPoint.newBuilder(point).build();
		this.index = index;
	}

	public ReadItem(WBReadingFileService20 wb, WBCmd cmd, int type)
	{
		reader = wb;
		this.type = type;
		this.command = WBCmd.newBuilder(cmd).build();
	}

	@Override
	public String toString()
	{
		if (type == 0)
		{
			return "type " + type + " x:" + point.getX() + " y:" + point.getY() + " timestamp:" + point.getTimestamp() + " point-index " + index;

		}
		return "type " + type + " cmd: " + command.getType() + " timestamp: " + command.getTimestamp();

	}

}
