/*
 * Stroke built from protobuf points and a fixed width. Each point added, including through
 * setPoints, also goes to extendBounds in the Stroke superclass.
 */
package com.melravan.whiteboard;

import com.badlogic.gdx.graphics.Color;
import com.xxb2.protobuf.WBProtocol;

import java.util.ArrayList;

public final class StrokePath extends Stroke
{
	private ArrayList<WBProtocol.WBCmdPoint> points;
	private float strokeWidth;

	public StrokePath(Color color,float width)
	{
		super(color);
		this.strokeWidth = width;
		this.points = new ArrayList<WBProtocol.WBCmdPoint>();
	}

	public void addPoint(WBProtocol.WBCmdPoint point)
	{
		this.points.add(point);
		extendBounds(point);
	}

	/**
	 * Returns the internal list itself; points added through it skip extendBounds.
	 */
	public ArrayList<WBProtocol.WBCmdPoint> getPoints()
	{
		return this.points;
	}
	public int getPointCount()
	{
		return this.points.size();
	}
	public WBProtocol.WBCmdPoint getPoint(int index)
	{
		return this.points.get(index);
	}
	public float getStrokeWidth()
	{
		return this.strokeWidth;
	}
	/**
	 * Each new point goes through addPoint, so bounds are extended the same way as for single
	 * additions.
	 */
	public void setPoints(ArrayList<WBProtocol.WBCmdPoint> p){
		points.clear();
		for(WBProtocol.WBCmdPoint p_tmp :p ){
			addPoint(p_tmp);
		}
	}
}
