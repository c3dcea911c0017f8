package com.calsazo.education.widget;

import android.graphics.Bitmap;

public final class CircleBitmapDisplayer implements com.e.a.b.c.a_2 {

	/**
	 * Width of displayed image border
	 */
	protected final int borderWidth;

	/**
	 * Create {@link CircleBitmapDisplayer} with a border width of <b>0</b>.
	 */
	public CircleBitmapDisplayer() {
		// The private byte constructor fixes the border width at 0.
		this((byte) 0);
	}

	private CircleBitmapDisplayer(byte unused) {
		this.borderWidth = 0;
	}

	@Override
	public void a(Bitmap bitmap, com.e.a.b.e.a_2 imageAware) {
		// The library image wrapper must be of type b, otherwise this throws instead of drawing.
		if (!(imageAware instanceof com.e.a.b.e.b)) {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}

		imageAware.a(new CircleDrawable(bitmap, borderWidth));
	}
}
