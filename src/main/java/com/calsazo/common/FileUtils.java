package com.calsazo.common;

import android.os.Environment;

import com.calsazo.education.EDUApplication;

import java.io.File;
import java.io.IOException;

/**
 * Files of the crop screen: its cache copies, and copying.
 */
public final class FileUtils {

    /** A new empty file of this name in the app's cache folder (on the SD card when there is one). */
    public static File createCacheFile(String name) throws IOException {
        // The external cache is used only while the SD card is mounted; otherwise the internal
        // cache of the application Context is used.
        File root = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? EDUApplication.getAppContext().getExternalCacheDir() : EDUApplication.getAppContext().getCacheDir();
        File file = new File(root, name);
        // Creates any folders that the name itself contains.
        file.getParentFile().mkdirs();
        file.createNewFile();
        return file;
    }

    public static void copyFile(File src, File dst) throws IOException {
        com.calsazo.education.util.FileUtils.copyFile(src, dst);
    }
}
