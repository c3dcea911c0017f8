package com.calsazo.education.data;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.calsazo.education.model.Problem;

import java.io.File;

/**
 * The photo of a question as this device keeps it: the problem row's image_path, while that file is
 * still there.
 */
public final class ImageCache {

    /** The local file of the question's photo, or null when there is none. */
    public static String getImagePath(Context context, String imageId) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(Problem.Columns.URI, new String[] { Problem.Columns.IMAGE_PATH },
                "image_uuid = ?", new String[] { imageId }, null);
        if (cursor != null) {
            // Only the first matching row is used.
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        // A stored path whose file has since been deleted is treated like no photo at all.
        return !TextUtils.isEmpty(path) && new File(path).exists() ? path : null;
    }
}
