package com.calsazo.education;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;

/**
 * OK on the crop screen: the outlined part of the photo is cut, saved and queued for upload, and
 * the screen closes.
 */
final class SaveTask extends AsyncTask<Void, Void, Void> {
    final CropImage image;
    private Bitmap source;
    private Rect rect;

    SaveTask(CropImage image) {
        this.image = image;
    }

    @Override
    protected final void onPreExecute() {
        // The bitmap and crop rect are read here, on the UI thread, so the background step cuts
        // the outline as it was when OK was pressed.
        image.isProcessing = true;
        source = image.bitmap;
        rect = image.cropView.getCropRect();
    }

    @Override
    protected final Void doInBackground(Void... params) {
        // The rect is in the bitmap's pixels and must lie inside it, or createBitmap throws.
        Bitmap cropped = Bitmap.createBitmap(source, rect.left, rect.top, rect.width(), rect.height());
        CropImage.saveAndUpload(image, cropped);
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        image.setResult(Activity.RESULT_OK);
        image.finish();
    }
}
