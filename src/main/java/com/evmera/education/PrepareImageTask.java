/*
 * Prepares the image for cropping in the background, then shows it on the main thread.
 * prepareImage copies the source to a working path, reads its EXIF orientation, loads the bitmap
 * through the fragment and rotates it upright. It writes imagePath, orientation, bitmap and
 * rotation straight into CropImageFragment. onPostExecute then either gives the bitmap to the
 * image view and calls onImagePrepared, or shows an error and finishes the activity.
 */
package com.evmera.education;

import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.calsazo.education.ocr.crop.BitmapHolder;
import com.calsazo.education.ocr.crop.BitmapUtils;
import com.calsazo.education.ocr.crop.ImageViewTouchBase;
import com.evmera.util.FileUtils;

import java.io.File;
import java.io.IOException;

public final class PrepareImageTask extends AsyncTask {

    public PrepareImageTask(CropImageFragment imageCropActivity) {
        fragment = imageCropActivity;
    }

    protected final Object doInBackground(Object[] params) {
        return prepareImage();
    }

    protected final void onPostExecute(Object result) {
        // return for loadedSuccessfully
        if ((Boolean) result) {
            // A false result covers a failed copy and a null or recycled bitmap.
            BitmapHolder holder = new BitmapHolder(fragment.bitmap);
            ((ImageViewTouchBase) fragment.imageView).setHolder(holder, true);
            fragment.onImagePrepared();
        } else {
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                Toast.makeText(fragment.getActivity(), "选择图片出错！", Toast.LENGTH_SHORT).show();
                fragment.getActivity().finish();
            }
        }

    }

    protected final void onPreExecute() {
    }

    private Boolean prepareImage() {
        // A missing imagePath defaults to realimg.jpg in external storage when it is mounted, or
        // else in the app's files directory.
        if (TextUtils.isEmpty(fragment.imagePath)) {
            if ("mounted".equals(Environment.getExternalStorageState()))
                fragment.imagePath = (new StringBuilder()).append(
                        Environment.getExternalStorageDirectory())
                        .append("/realimg.jpg").toString();
            else
                fragment.imagePath = (new StringBuilder()).append(
                        fragment.getActivity().getFilesDir()).append("/realimg.jpg")
                        .toString();
        }
        try {
            File sourceFile;
            File file;
            file = new File(fragment.imagePath);
            sourceFile = new File(fragment.sourcePath);
            // If the source file is absent, nothing is copied and the source path is loaded
            // directly.
            if (sourceFile.exists())
                FileUtils.copyFile(sourceFile, file);
            else
                fragment.imagePath = fragment.sourcePath;
        } catch (Exception ee) {
            // A copy failure also posts ImageErrorRunnable, which shows the same error and
            // finishes the activity.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing())
                fragment.getActivity().runOnUiThread(new ImageErrorRunnable(PrepareImageTask.this));

            return Boolean.valueOf(false);
        }
        // This -1 is kept if reading EXIF throws, and then the bitmap is turned by -90°.
        fragment.orientation = -1;

        try {
            ExifInterface exifInterface = new ExifInterface(fragment.imagePath);
            // EXIF 6 maps to 1 (+90°), 8 to -1 (-90°) and 3 to 2 (180°). Any other value,
            // including the default 100 when the tag is absent, maps to 0.
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, 100);
            if (orientation == 6)
                fragment.orientation = 1;
            else if (orientation == 8)
                fragment.orientation = -1;
            else if (orientation == 3)
                fragment.orientation = 2;
            else
                fragment.orientation = 0;
        } catch (IOException ioe) {
        }
        fragment.bitmap = fragment.loadBitmap(fragment.imagePath);
        if (fragment.bitmap == null || fragment.bitmap.isRecycled()) {
            return Boolean.valueOf(false);

        } else {
            if (fragment.orientation == -1) {
                fragment.bitmap = BitmapUtils.rotate(fragment.bitmap, -90F);
                // rotation adds up the degrees applied; the 180° turn is recorded as -180, which
                // gives the same result.
                fragment.rotation += -90;
            } else if (fragment.orientation == 1) {
                fragment.bitmap = BitmapUtils.rotate(fragment.bitmap, 90F);
                fragment.rotation += 90;
            } else if (fragment.orientation == 2) {
                fragment.bitmap = BitmapUtils.rotate(fragment.bitmap, 180F);
                fragment.rotation += -180;
            }
            return Boolean.valueOf(true);
        }

    }

    final CropImageFragment fragment;

}
