/*
 * Packs the session's files into wb.zip off the UI thread, then closes the DrawFragment2 screen
 * with the result. onPreExecute shows a toast, and doInBackground runs zipFiles. If zipping
 * failed, onPostExecute finishes with result code 0. Otherwise it shows another toast and returns
 * the zip path, the version "2" and the screen's duration as RESULT_OK extras before finishing.
 */
package com.melravan.whiteboard;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.melravan.utils.Utils;
import com.melravan.utils.ZipUtils;

import java.io.File;
import java.util.ArrayList;

public final class ZipWbTask extends AsyncTask {

    public ZipWbTask(DrawFragment2 drawfragment2) {
        super();
        activity = drawfragment2;
    }

    /**
     * Only files that exist are added, so the zip may hold any subset of the four. Failures are
     * logged and yield null, which onPostExecute reports as a cancelled result.
     */
    private static String zipFiles() {
        String zipFilePath = Utils.getZipFilePath("wb.zip");
        ArrayList<File> files = new ArrayList<>();
        String mp3FilePath = Utils.getMp3FilePath();
        String qimgFilePath = Utils.getQimgFilePath();
        String screenShotFilePath = Utils.getScreenShotFilePath();
        String wbFilePath = Utils.getWBFilePath();
        File mp3File = new File(mp3FilePath);
        File qimgFile = new File(qimgFilePath);
        File screenShotFile = new File(screenShotFilePath);
        File wbFile = new File(wbFilePath);
        if (mp3File.exists()) {
            files.add(mp3File);
        }
        if (qimgFile.exists()) {
            files.add(qimgFile);
        }
        if (screenShotFile.exists()) {
            files.add(screenShotFile);
        }
        if (wbFile.exists()) {
            files.add(wbFile);
        }
        try {
            File zipFile = new File(zipFilePath);
            // createNewFile returns false without an error when the file already exists, so a
            // leftover wb.zip is reused as the target.
            zipFile.createNewFile();
            ZipUtils.zipFiles(files, zipFile);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
        return zipFilePath;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        // Runs on the background thread; the returned path, or null, is passed to onPostExecute on
        // the UI thread.
        return zipFiles();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        if (obj == null) {
            activity.setResult(0);
            activity.finish();
            return;
        }
        Toast.makeText(activity, "\u538B\u7F29\u5B8C\u6BD5", Toast.LENGTH_LONG).show();
        // The path is built again rather than taken from obj; both come from Utils.getZipFilePath
        // with the same name.
        String zipFilePath = Utils.getZipFilePath("wb.zip");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads these extras under the keys "zipfile", "wbVersion" and "duration".
        bundle.putString("zipfile", zipFilePath);
        bundle.putString("wbVersion", "2");
        bundle.putLong("duration", activity.duration);
        intent.putExtras(bundle);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    protected final void onPreExecute() {
        Toast.makeText(activity, "\u538B\u7F29\u6587\u4EF6\u4E2D\uFF0C\u8BF7\u7A0D\u540E..", Toast.LENGTH_LONG).show();
    }

    /**
     * Serves both as the Context for the toasts and as the screen whose result is set and which is
     * finished.
     */
    final DrawFragment2 activity;
}
