package com.calsazo.education.ocr.crop;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.io.Closeable;
import java.io.IOException;

public final class BitmapUtils {

    /** The bitmap turned by degrees (clockwise); the original is recycled when a new one was made. */
    public static Bitmap rotate(Bitmap bitmap, float degrees) {
        // Null input and any multiple of 360, negative ones too, need no new bitmap: the same
        // bitmap comes back and is not recycled.
        if (bitmap == null || degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap can hand back the source itself; recycling it then would leave the caller
        // nothing to show.
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing left to do
        }
    }
}
