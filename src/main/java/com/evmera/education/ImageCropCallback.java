/*
 * Callback that receives a cropped bitmap with its file path and crop rectangle.
 */
package com.evmera.education;

import android.graphics.Bitmap;
import android.graphics.Rect;

public interface ImageCropCallback {
	public void onImageCropped(Bitmap bitmap,String path,Rect rect) ;
}
