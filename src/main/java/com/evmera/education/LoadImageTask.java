/*
 * Runs CropImageFragment.processImage off the main thread on the first string passed to execute.
 * The result is an empty string, and nothing runs after it.
 */
package com.evmera.education;

import android.os.AsyncTask;

public final class LoadImageTask extends AsyncTask {

    public LoadImageTask(CropImageFragment imageCropActivity) {
        fragment = imageCropActivity;
    }

    protected final Object doInBackground(Object[] p1) {
        fragment.processImage(((String[])p1)[0]);
        return "";
    }

    protected final void onPostExecute(Object p1) {
    }

    protected final void onPreExecute() {
    }

    final CropImageFragment fragment;

}
