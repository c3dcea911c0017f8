/*
 * Draws one white horizontal line across the full width at one third of the view's height, then
 * lets View draw the rest. A new Paint is created on each draw.
 */
package com.calsazo.education.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraBackgroudView extends View{

	public CameraBackgroudView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		
		
		// Start and end share the same y, which keeps the line level.
		float startHeight = getHeight()/3.0f;
		float startWidth = 0;
		float endHeight = getHeight()/3.0f;
		float endWidth = getWidth();
		
		canvas.drawLine(startWidth, startHeight, endWidth, endHeight, paint);
		super.onDraw(canvas);
	}

}
