package com.teldalor.whiteboard;

import android.graphics.Paint;
import android.os.Bundle;

import com.melravan.protobuf.Whiteboard.WBPoint;

import java.util.ArrayList;

/**
 * One drawn line: its points in canvas space, in the order they were added, and the paint it was
 * drawn with. The bounds grow with every point.
 */
public final class Stroke extends BaseStroke {

	private ArrayList<WBPoint> points = new ArrayList<WBPoint>();

	public Stroke(Paint paint) {
		super(paint);
	}

	public final void addPoint(WBPoint point) {
		points.add(point);
		expandBounds(point);
	}

	public final WBPoint getPoint(int index) {
		return points.get(index);
	}

	public final int getPointCount() {
		return points.size();
	}

	/**
	 * This is the live list. Add points only through addPoint, which also grows the bounds.
	 */
	public final ArrayList<WBPoint> getPoints() {
		return points;
	}

	/**
	 * Color and width of the paint, then the points as three parallel arrays of x, y and
	 * timestamp.
	 */
	public final Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putInt("color", paint.getColor());
		bundle.putFloat("width", paint.getStrokeWidth());
		// Three arrays of equal length, with entry i taken from point i. An empty stroke gives
		// three empty arrays.
		float[] xs = new float[points.size()];
		float[] ys = new float[points.size()];
		int[] timestamps = new int[points.size()];
		for (int i = 0; i < points.size(); i++) {
			xs[i] = points.get(i).getX();
			ys[i] = points.get(i).getY();
			timestamps[i] = points.get(i).getTimestamp();
		}
		bundle.putFloatArray("x", xs);
		bundle.putFloatArray("y", ys);
		bundle.putIntArray("timestamp", timestamps);
		return bundle;
	}
}
