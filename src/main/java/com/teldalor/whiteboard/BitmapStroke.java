/*
 * A stroke that draws an image loaded from a path. It keeps the path and target size, and loads
 * the image asynchronously through the shared image loader; the result reaches the caller through
 * a BitmapLoadCallback.
 */
package com.teldalor.whiteboard;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;

import com.melravan.utils.BitmapUtil;

public final class BitmapStroke extends BaseStroke {

	private String path;
	/**
	 * Package-private so that BitmapLoadingListener can read them when it sets the bounds.
	 */
	int width, height;
	private Bitmap bitmap;

	private Context context;
	
	public BitmapStroke(Context context, String path, int width, int height, Paint paint) {
		super(paint);
		this.path = path;
		this.width = width;
		this.height = height;
		this.context = context;
	}

	public String getPath() {
		return path;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public void loadBitmap(BitmapLoadCallback callback) {
		// Returns at once; the listener sets the bounds and calls back when the load finishes or
		// fails.
		BitmapUtil.getImageLoaderInstance(context).loadImage(path, new BitmapLoadingListener(this, callback));
	}

}
