package com.calsazo.education;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * The question photo's binarised copy (the app's native library did this): a black and white copy
 * of the picture, cut at its mean gray level, saved as PNG in the given directory.
 */
public final class CalsaZoNative {

    /** The path of the copy, or "NULL" when none was made (no picture, or it could not be written). */
    public static String getImagePath(Bitmap bitmap, String dir) {
        if (bitmap == null || dir == null) {
            // "NULL" is a string, not null, so callers compare against it.
            return "NULL";
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel: a 4000 x 3000 picture takes 12,000,000 ints, about 48 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        long sum = 0;
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // Luma weights 0.299, 0.587 and 0.114 scaled by 1000; pure red 255 gives 255 * 299 /
            // 1000 = 76.
            int gray = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            pixels[i] = gray;
            sum += gray;
        }
        // The guard keeps an empty pixel array from dividing by zero.
        long mean = pixels.length == 0 ? 0 : sum / pixels.length;
        for (int i = 0; i < pixels.length; i++) {
            // A pixel equal to the mean becomes black.
            pixels[i] = pixels[i] > mean ? Color.WHITE : Color.BLACK;
        }
        Bitmap binary = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        File file = new File(dir, UUID.randomUUID() + "_gray.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            binary.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return "NULL";
        } finally {
            // Recycled in finally, also when writing fails.
            binary.recycle();
        }
        return file.getAbsolutePath();
    }
}
