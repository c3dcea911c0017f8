package com.calsazo.education.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calsazo.education.model.UnReadModel;

/**
 * The answer a question's page shows first: the unread table's cache_index (PushService points it at
 * the answer a new explanation came for; the page saves the one last looked at).
 */
public final class AnswerIndexDao {

    /** The stored index, or -1 when none is kept for the image. */
    public static int getIndex(Context context, String imageId) {
        // -1 also comes back when the query gives no cursor, so a missing row and a failed query
        // look the same.
        int index = -1;
        Cursor cursor = context.getContentResolver().query(UnReadModel.Columns.URI, new String[] { "cache_index" },
                "image_id = ?", new String[] { imageId }, null);
        if (cursor != null) {
            // Only the first matching row is read, and a row whose cache_index is null counts as
            // none.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                index = cursor.getInt(0);
            }
            cursor.close();
        }
        return index;
    }

    /** Opened from a notification: the image gets its unread row, starting at the first answer. */
    public static void reset(Context context, String imageId) {
        // update changes only rows already there, so the row must exist first or the 0 is lost and
        // getIndex keeps returning -1.
        UnReadDao.insertUnReadIfAbsent(context, imageId);
        ContentValues values = new ContentValues();
        values.put("cache_index", 0);
        context.getContentResolver().update(UnReadModel.Columns.URI, values, "image_id = ?", new String[] { imageId });
    }
}
