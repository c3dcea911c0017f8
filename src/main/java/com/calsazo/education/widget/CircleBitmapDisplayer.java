package com.calsazo.education.widget;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public final class CircleBitmapDisplayer implements BitmapDisplayer {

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
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// The library image wrapper must be an ImageViewAware, otherwise this throws instead of drawing.
		if (!(imageAware instanceof ImageViewAware)) {
			throw new IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.");
		}

		imageAware.setImageDrawable(new CircleDrawable(bitmap, borderWidth));
	}
}
