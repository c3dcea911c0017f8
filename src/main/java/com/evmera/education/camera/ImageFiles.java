/*
 * Helpers for camera image files: a debounce check for repeated calls, a sample-size calculation,
 * and loadOriented. loadOriented decodes a file at reduced size, rotates it by its EXIF
 * orientation and rewrites the file as JPEG. readExifRotation supplies the rotation and
 * BitmapUtils.computeSampleSize the factor for large images. lastTime is static state shared by
 * every isRapidRepeat call.
 */
package com.evmera.education.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageFiles {
    private static ImageFiles instance = null;
    /**
     * Time in milliseconds of the last call isRapidRepeat accepted. It starts at 0, so the first
     * call is never rapid.
     */
    private static long lastTime = 0L;

    // True when called again within 300 ms of the last accepted call.
    public static boolean isRapidRepeat() {
        // Only accepted calls move lastTime, so a stream of calls is measured against the last
        // accepted one: calls at 0, 100, 200 and 300 ms give false, true, true, false. A call in
        // the same millisecond (elapsed 0) counts as accepted.
        long now = System.currentTimeMillis();
        long elapsed = now - lastTime;
        boolean rapid;
        if(0L < elapsed && elapsed < 300L) {
            rapid = true;
        } else {
            lastTime = now;
            rapid = false;
        }

        return rapid;
    }

    /**
     * Same halving scheme as BitmapUtils.calculateSampleSize. The result is a power of two, and 1
     * when both sides already fit.
     */
    public static int sampleSizeFor(BitmapFactory.Options options, int reqWidth, int reqHeight) {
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

    // Decodes the image, applies its EXIF rotation and writes the result back to the same file as JPEG.
    public static Bitmap loadOriented(String path) {
        // Rotation is read before decoding. A failed EXIF read gives 0 and the image is left
        // unrotated.
        int rotation = readExifRotation(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int shortSide;
        if(options.outWidth > options.outHeight) {
            shortSide = options.outHeight;
        } else {
            shortSide = options.outWidth;
        }

        // Images whose shorter side is at most 1024 decode at full size. A 4000 x 3000 photo gets
        // factor 4 from computeSampleSize.
        if(shortSide > 1024) {
            options.inSampleSize = BitmapUtils.computeSampleSize(options);
        } else {
            options.inSampleSize = 1;
        }

        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // If decoding fails, null is returned and the file is not rewritten.
        if(bitmap == null) {
            bitmap = null;
        } else {
            if(Math.abs(rotation) > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate((float)rotation);
                // Rotating by 90 or 270 swaps width and height. The unrotated bitmap is then
                // recycled and replaced.
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if(bitmap != null) {
                    bitmap.recycle();
                }

                bitmap = rotated;
            }

            ByteArrayOutputStream buffer = null;
            File temp = new File(path + ".tmp");

            try {
                buffer = new ByteArrayOutputStream();
                // Replaces the source file with a quality 90 JPEG of the oriented bitmap, written
                // to a temporary file first so the source stays intact until the write completes.
                FileOutputStream output = new FileOutputStream(temp);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, buffer);
                try {
                    output.write(buffer.toByteArray());
                } finally {
                    output.close();
                }
                if(!temp.renameTo(new File(path))) {
                    throw new IOException("rename failed");
                }
            } catch (Exception e) {
                // On any failure the temporary file is removed and the original stays in place.
                // The decoded bitmap is still returned.
                temp.delete();
                System.out.println("error");
            } finally {
                if(buffer != null) {
                    try {
                        buffer.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        return bitmap;
    }

    /**
     * Maps EXIF orientation 3, 6 and 8 to 180, 90 and 270 degrees. Every other value, including
     * mirrored ones and the default 1, gives 0.
     */
    private static int readExifRotation(String path) {
        int degrees = 0;

        try {
            switch (new ExifInterface(path).getAttributeInt("Orientation", 1)) {
                case 3:
                    degrees = 180;
                    break;
                case 6:
                    degrees = 90;
                    break;
                case 8:
                    degrees = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degrees;
    }
}
