package com.melravan.utils;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;

import com.melravan.protobuf.Whiteboard;

/**
 * Math functionality related to points.
 */
public class PointMath
{
	/**
	 * Get the distance from one point to another.
	 *
	 * @param left one point
	 * @param right the other point
	 * @return the distance
	 */
	public static final double getDistance(final PointF left, final PointF right)
	{
		return Math.sqrt(getSquaredDistance(left, right));
	}

	/**
	 * Gets the distance between two points squared. Useful to avoid the time
	 * it takes to compute the square root...
	 *
	 * @param left one point
	 * @param right the other point
	 * @return the DISTANCE times itself
	 */
	public static final double getSquaredDistance(final PointF left, final PointF right)
	{
		double dx = left.x - right.x;
		double dy = left.y - right.y;

		return (dx * dx) + (dy * dy);
	}

	/**
	 * Transforms the given point using the given matrix.
	 *
	 * @param point the point to transform
	 * @param matrix the matrix to transform the point against
	 * @return the transformed point
	 */
	public static final PointF transformPoint(final PointF point, final Matrix matrix)
	{
		float[] rawValues = { point.x, point.y };

		matrix.mapPoints(rawValues);

		return new PointF(rawValues[ 0 ], rawValues[ 1 ]);
	}

	/**
	 * Check if a line segment intersects a rectangle
	 */
	public static boolean lineSegmentIntersectsRect(Whiteboard.WBPoint p1, Whiteboard.WBPoint p2, RectF r) {
		// Uses the segment's bounding box, so a true result only means that box touches r, not the
		// segment itself. For a diagonal from (0,0) to (10,10), a rect at (8,0)-(10,2) counts as a
		// hit.
		RectF rr = new RectF(
				Math.min(p1.getX(), p2.getX()),
				Math.min(p1.getY(), p2.getY()),
				Math.max(p1.getX(), p2.getX()),
				Math.max(p1.getY(), p2.getY())
		);
		// Containment is checked in addition, so a box wholly inside r, or r wholly inside the
		// box, also counts as a hit.
		return RectF.intersects(rr, r) || rr.contains(r) || r.contains(rr);
	}
}
