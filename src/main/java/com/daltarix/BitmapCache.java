/*
 * An LRU cache of decoded bitmaps keyed by path, with both capacity and entry size counted in
 * kilobytes.
 */
package com.daltarix;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

final class BitmapCache extends LruCache<String, Bitmap> {

	final ImageLoader loader;
	
	/**
	 * @param maxSize 缓存的最大容量（kb）
	 */
	BitmapCache(ImageLoader loader, int maxSize) {
		super(maxSize);
		this.loader = loader;
	}

	/**
	 * 计算缓存图片的大小（kb）
	 */
	@Override
	protected final int sizeOf(String key, Bitmap value) {
		final Bitmap bitmap = value;
		// Row bytes times height is the pixel buffer size, and the division truncates, so a bitmap
		// under 1024 bytes counts as 0 KB.
		return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
	}
}
