package com.teldalor.whiteboard;

import android.graphics.Bitmap;

/**
 * An item holding only a bitmap, with no paint.
 */
public final class BitmapShapeStroke extends BaseStroke {

	private Bitmap bitmap;
	
	public final Bitmap getBitmap() {
		return bitmap;
	}
	
	/* No paint is used. */
	protected BitmapShapeStroke() {
		super(null);
	}
	
}
