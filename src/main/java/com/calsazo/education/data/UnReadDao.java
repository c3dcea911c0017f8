/*
 * Makes sure an unread record exists for an image by querying the unread table by image_id and
 * inserting a row holding only that id when none is found.
 */
package com.calsazo.education.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calsazo.education.model.UnReadModel;

public final class UnReadDao {
    /**
     * 图片没有未读记录时插入一条
     */
    public static void insertUnReadIfAbsent(Context context, String uuid) {
        ContentValues values = new ContentValues();
        values.put("image_id", uuid);
        String[] selectionArgs = {String.valueOf(uuid)};
        Cursor cursor = context.getContentResolver().query(UnReadModel.Columns.URI, null, "image_id = ?", selectionArgs, null);
        // Any existing row means nothing is inserted, so a second call with the same uuid adds no
        // row.
        if (cursor.getCount() == 0) {
            context.getContentResolver().insert(UnReadModel.Columns.URI, values);
        }
        if (cursor != null) {
            cursor.close();
        }
    }
}
