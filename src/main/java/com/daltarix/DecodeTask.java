/*
 * Decodes one request's image on a pool thread and hands the result to that request's handler.
 * While the decode runs, the request sits in runningRequests, so executeRequest will not submit
 * the same path again. It then posts the bitmap, which may be null, as a message. A non-null
 * bitmap goes into the shared memory cache only if nothing is cached for the path yet.
 */
package com.daltarix;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Message;
import android.util.DisplayMetrics;

final class DecodeTask implements Runnable {
	
	final ImageLoader loader;
	final ImageRequest request;
	final LoadHandler handler;

	DecodeTask(ImageLoader loader, ImageRequest request, LoadHandler handler) {
		super();
		this.loader = loader;
		this.request = request;
		this.handler = handler;
	}

	@Override
	public final void run() {
		// Runs on a pool thread; runningRequests is shared with the caller thread, so every use
		// locks it.
		synchronized (loader.runningRequests) {
			loader.runningRequests.add(request);
		}
		Point size = request.getSize();
		// A missing or zero target size falls back to the display's pixel size. The ImageRequest
		// constructor always leaves the size null, so requests built that way decode against the
		// screen.
		if (size == null || size.x == 0 || size.y == 0) {
			DisplayMetrics metrics = ImageLoader.appContext.getResources().getDisplayMetrics();
			size = new Point();
			size.x = metrics.widthPixels;
			size.y = metrics.heightPixels;
		}
		
		Bitmap bitmap = null;
		bitmap = ImageLoader.decodeSampledBitmap(request.getPath(), size.x, size.y);
		
		synchronized (loader.runningRequests) {
			loader.runningRequests.remove(request);
		}
		// The message is sent before the cache put below, so the callback can run before the
		// bitmap is cached.
		final Message message = handler.obtainMessage();
		message.obj = bitmap;
		handler.sendMessage(message);
		if (loader.getCached(request.getPath()) == null) {//解码后此前尚未缓存
			if(bitmap != null){
				synchronized (loader.memoryCache) {
					loader.memoryCache.put(request.getPath(), bitmap);
				}
			}
		}
	}
}
