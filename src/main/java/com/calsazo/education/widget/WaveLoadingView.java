/*
 * Draws a filled sine wave. onMeasure records the view's size and sets the baseline to 15% of the
 * height. onDraw traces the wave across the width, then closes the shape down the right edge,
 * along the bottom and back, so everything below the curve is filled.
 */
package com.calsazo.education.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class WaveLoadingView extends View {

	private Paint paint = new Paint();
	private float level;
	private Path path = new Path();
	private float levelY;
	private int viewWidth;
	private int viewHeight;
	private float baseline;
	private int amplitude;
	private float frequency;
	private int phase;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		path.reset();
		for (int i = 0; i < viewWidth; i++) {
			// Frequency and phase are in degrees and converted to radians. For example, frequency
			// 2 and phase 0 give one full wave every 180 pixels around the baseline.
			int adjustedY = (int) (amplitude * Math.sin((frequency * i + phase)
					* Math.PI / 180) + baseline);
			if (i == 0) {
				path.moveTo(i, adjustedY);
			}
			path.quadTo(i, adjustedY, i + 1, adjustedY);
		}

		path.lineTo(viewWidth, viewHeight);
		path.lineTo(0, viewHeight);
		path.close();

		canvas.drawPath(path, paint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewHeight = getMeasuredHeight();
		viewWidth = getMeasuredWidth();
		// A height of 200 puts the level, levelY and baseline at 30.
		level = (float) (viewHeight * 0.15);
		levelY = level;
		baseline = level;
	}

	protected WaveLoadingView() {
		super(null);
	}

}
