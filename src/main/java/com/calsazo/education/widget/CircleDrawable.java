/*
 * Draws a bitmap clipped to a circle centered in the drawable's bounds. The constructor wraps the
 * bitmap in a clamped shader on an anti-aliased paint. onBoundsChange scales that shader and
 * computes the radius, and draw fills the circle with the paint, so the radius stays 0 until
 * bounds are set.
 */
package com.calsazo.education.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class CircleDrawable extends Drawable {

	protected final BitmapShader shader;
	protected final Paint paint;
	protected final int borderWidth;
	protected Bitmap bitmap;
	protected float radius;


	public CircleDrawable(Bitmap bitmap, int borderWidth) {
		this.borderWidth = borderWidth;
		this.bitmap = bitmap;

		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setShader(shader);
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		Rect imageRect = getBounds();

		if (imageRect != null) {
			Matrix matrix = new Matrix();

			float scale;
			//按较大的比例缩放，使图片铺满
			scale = (float) imageRect.width() / bitmap.getWidth();

			float scaleY = (float) imageRect.height() / bitmap.getHeight();
			// Keeps the larger scale factor so the bitmap covers the bounds. For example, bounds
			// 100x100 and a 200x400 bitmap give 0.5 and 0.25, so 0.5 is used and the extra height
			// is cropped.
			if (!(scale > scaleY)) {
				scale = scaleY;
			}
			matrix.postScale(scale, scale);
			shader.setLocalMatrix(matrix);
		}

		Rect currentBounds = getBounds();
		// The radius is half the shorter side minus the border width; for example, 80x120 bounds
		// with border 0 give 40.
		radius = currentBounds.width() < currentBounds.height() ? currentBounds.width() / 2.0f - borderWidth : currentBounds.height() / 2.0f - borderWidth;
	}

	@Override
	public void draw(Canvas canvas) {
		Rect bounds = getBounds();
		canvas.drawCircle(bounds.width() / 2.0f, bounds.height() / 2.0f, radius, paint);
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		paint.setColorFilter(colorFilter);
	}
}
