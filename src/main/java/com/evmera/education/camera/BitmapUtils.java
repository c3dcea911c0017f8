/*
 * Works out decode sample sizes and loads an image file scaled to a bounded area. decodeScaled
 * first reads only the bounds. When the image is larger than 1920 x 1920 pixels of area it shrinks
 * the target to that area, decodes with a power-of-two factor from calculateSampleSize, then
 * scales exactly with scaleBitmap. On OutOfMemoryError it retries once at a 1500 x 1500 area.
 * ImageFiles uses computeSampleSize to keep large images near one megapixel.
 */
package com.evmera.education.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapUtils {

    /**
     * Returns a sample factor that keeps the decoded area near 1048576 pixels and each side near
     * 1024. For 4000 x 3000 the area bound is ceil(sqrt(11.44)) = 4 and the side bound is min(3,
     * 2) = 2, so 4 is kept and, being at most 8, stays the power of two 4.
     */
    public static int computeSampleSize(BitmapFactory.Options options) {
        double width = (double)options.outWidth;
        double height = (double)options.outHeight;
        int lowerBound;
        if(1048576L == -1L) {
            lowerBound = 1;
        } else {
            lowerBound = (int)Math.ceil(Math.sqrt(width * height / 1048576.0D));
        }

        int sampleSize = (int)Math.min(Math.floor(width / 1024.0D), Math.floor(height / 1024.0D));
        if(sampleSize < lowerBound) {
            sampleSize = lowerBound;
        }

        // Small factors are rounded up to a power of two, larger ones to a multiple of 8.
        if(sampleSize <= 8) {
            int powerOfTwo = 1;

            while(powerOfTwo < sampleSize) {
                powerOfTwo <<= 1;
            }

            sampleSize = powerOfTwo;
        } else {
            // Example: 10 becomes 17 / 8 * 8 = 16.
            sampleSize = (sampleSize + 7) / 8 * 8;
        }

        return sampleSize;
    }

    /**
     * Halves the bounds once, then doubles the factor while both halved sides divided by it still
     * exceed the request. 4000 x 3000 against 1000 x 750 gives 2, since 1500 / 2 = 750 is not
     * above 750.
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int sampleSize = 1;
        if(height > reqHeight || width > reqWidth) {
            height /= 2;

            for(width /= 2; height / sampleSize > reqHeight && width / sampleSize > reqWidth; sampleSize *= 2) {
                ;
            }
        }

        return sampleSize;
    }

    public static Bitmap decodeScaled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int outWidth = options.outWidth;
        int outHeight = options.outHeight;
        int targetWidth = outWidth;
        int targetHeight = outHeight;
        // 3686400 is 1920 * 1920. A 4000 x 3000 image becomes 2217 x 1662, which then decodes with
        // sample size 1 and is scaled down exactly.
        if(outWidth * outHeight > 3686400) {
            ImageSize size = (new ImageSize(outWidth, outHeight, 1920, 1920)).fitArea();
            targetWidth = size.getWidth();
            targetHeight = size.getHeight();
        }

        options.inSampleSize = calculateSampleSize(options, targetWidth, targetHeight);
        options.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded yields null.
        if(decoded == null) {
            return null;
        }

        Bitmap result;
        try {
            result = scaleBitmap(decoded, targetWidth, targetHeight);
        } catch (OutOfMemoryError e) {
            // Retry with a smaller target area.
            ImageSize smaller = (new ImageSize(targetWidth, targetHeight, 1500, 1500)).fitArea();
            // The retry can reuse decoded because scaleBitmap recycles its source only after
            // createScaledBitmap returns. A second OutOfMemoryError propagates to the caller.
            result = scaleBitmap(decoded, smaller.getWidth(), smaller.getHeight());
        }

        return result;
    }

    /**
     * Returns the scaled copy and recycles the source unless createScaledBitmap handed back the
     * same instance, so callers must not touch source afterwards. Filtering is off.
     */
    private static Bitmap scaleBitmap(Bitmap source, int width, int height) {
        Bitmap scaled = Bitmap.createScaledBitmap(source, width, height, false);
        if(source != scaled) {
            source.recycle();
        }

        return scaled;
    }
}
