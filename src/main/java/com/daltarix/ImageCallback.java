/*
 * Receives a decoded bitmap, or null if decoding failed, with its requested path.
 */
package com.daltarix;

import android.graphics.Bitmap;

public interface ImageCallback {

    void onBitmapLoaded(Bitmap bitmap, String path);
}
