package com.teldalor.whiteboard;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.melravan.protobuf.Whiteboard;

public class BaseStroke {

	protected RectF bounds = null;
	protected Paint paint;
	
	public final RectF getBounds(){
		return bounds;
	}
	
	public final Paint getPaint(){
		return paint;
	}
	
	/**
	 * Only the stroke width and color are copied into a new FILL paint, so later changes to p do
	 * not affect this stroke. A null p leaves paint null.
	 */
	public BaseStroke(Paint p) {
		if (p != null) {
			paint = new Paint();
			paint.setStyle(Paint.Style.FILL);
			paint.setStrokeWidth(p.getStrokeWidth());
			paint.setColor(p.getColor());
		}
	}
	
	/**
	 * The first point makes a zero-size rectangle, and later points widen it: (2,3) then (5,1)
	 * gives left 2, top 1, right 5, bottom 3.
	 */
	protected final void expandBounds(final Whiteboard.WBPoint point) {
		if (bounds == null) {
			bounds = new RectF(point.getX(), point.getY(), point.getX(), point.getY());
		} else {
			bounds.union(point.getX(), point.getY());
		}
	}
	
	/**
	 * Does nothing once bounds exist, so a first call wins over any later call.
	 */
	protected final void initBounds(final PointF point,int w,int h) {
		if(bounds == null){
			bounds = new RectF(point.x, point.y, point.x + w, point.y + h);
		}
	}
}
