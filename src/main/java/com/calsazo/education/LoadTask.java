package com.calsazo.education;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.calsazo.education.ocr.crop.BitmapUtils;

/**
 * Decodes the photo at full size in the background (the shown one may be scaled down), turned like
 * the shown one; the crop is cut from it.
 */
final class LoadTask extends AsyncTask<Void, Void, Bitmap> {
    final CropImage image;

    LoadTask(CropImage image) {
        this.image = image;
    }

    @Override
    protected final Bitmap doInBackground(Void... params) {
        Bitmap full = image.decodeBitmap(image.imagePath);
        // Turned by the same rotation as the shown picture, so a crop taken in shown coordinates
        // fits this bitmap too.
        return BitmapUtils.rotate(full, image.rotation);
    }

    @Override
    protected final void onPostExecute(Bitmap full) {
        // Runs on the main thread; the crop can use the full bitmap only after this point.
        image.backupBitmap = full;
    }
}
