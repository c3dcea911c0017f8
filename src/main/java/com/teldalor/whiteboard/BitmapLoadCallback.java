/*
 * Receives the result of an asynchronous bitmap load: either the bitmap or a failure.
 */
package com.teldalor.whiteboard;

import android.graphics.Bitmap;

public interface BitmapLoadCallback{
	public void onLoadComplete(Bitmap bitmap);
	public void onLoadFailed();
	
}
