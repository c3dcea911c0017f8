/*
 * Holds one image load: the file path, an optional target size and the callback to notify.
 * Equality compares paths only, which lets ImageLoader replace or skip requests for the same path.
 */
package com.daltarix;

import android.graphics.Point;

public final class ImageRequest {

	/* 图片存储路径 */
	private String mPath = "";

	/* 图片需要的尺寸,null时使用屏幕尺寸  */
	private Point mSize = null;

	private ImageCallback callback = null;

	public ImageRequest(String path, ImageCallback callback){
		mPath = path;
		// Always null here, so DecodeTask uses the screen size for requests built this way.
		mSize = null;

		this.callback = callback;
	}

	public final String getPath() {
		return mPath;
	}
	
	public final Point getSize() {
		return mSize;
	}
	
	public final ImageCallback getCallback() {
		return callback;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		ImageRequest other = (ImageRequest) obj;
		if (!mPath.equals(other.mPath)) {
			return false;
		}
		return true;
	}
	
	@Override
	public final String toString() {
		return "ImageRequest [mPath=" + mPath + ", mSize=" + mSize;
	}
}
