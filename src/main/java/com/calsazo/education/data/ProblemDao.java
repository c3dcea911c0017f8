/*
 * Static helpers that read and write rows of the problem table through the ContentResolver at
 * Problem.Columns.URI, mostly keyed by the image_uuid column. Writers build ContentValues and
 * return the count of rows changed or deleted. Readers query by uuid and return a single column
 * value, or a sentinel (-1, empty string or null) when nothing matches. The first four writers
 * strip single quotes from the uuid before binding it, while the readers and markAudioRead bind
 * the uuid exactly as given.
 */
package com.calsazo.education.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calsazo.education.model.Problem;

public final class ProblemDao {
    public static int updateProblem(Context context, String uuid, String query, String questionFrom, int status, int statusCode, int type,
                                    boolean isSaveOutLine, String outLine, String id) {
        // Every single quote is removed, so "a'b" is bound as "ab" and only rows stored under "ab"
        // match.
        String uuidIndex = uuid.replaceAll("'", "");
        ContentValues values = new ContentValues();
        values.put("image_url", query);
        values.put("question_from", questionFrom);
        values.put("status", Integer.valueOf(status));
        values.put("statusCode", Integer.valueOf(statusCode));
        values.put("kind", Integer.valueOf(type));
        // id is stored as text; passing null writes SQL NULL into the column.
        values.put("id",id);
        // content is written only when isSaveOutLine is true; otherwise the stored content is left
        // untouched.
        if (isSaveOutLine) {
            values.put("content", outLine);
        }
        String[] selectionArgs = {String.valueOf(uuidIndex)};
        // Returns the number of rows whose image_uuid equals the stripped uuid, 0 when none does.
        return context.getContentResolver().update(Problem.Columns.URI, values, "image_uuid = ?", selectionArgs);
    }

    public static int updateStatus(Context context, String uuid, int status) {
        String uuidIndex = uuid.replaceAll("'", "");
        ContentValues values = new ContentValues();
        values.put("status", Integer.valueOf(status));
        String[] selectionArgs = {String.valueOf(uuidIndex)};
        return context.getContentResolver().update(Problem.Columns.URI, values, "image_uuid = ?", selectionArgs);
    }

    public static int setPaid(Context context, String uuid) {
        String uuidIndex = uuid.replaceAll("'", "");
        ContentValues values = new ContentValues();
        // Paid is recorded as the integer 1 in isPay.
        values.put("isPay", Integer.valueOf(1));
        String[] selectionArgs = {String.valueOf(uuidIndex)};
        return context.getContentResolver().update(Problem.Columns.URI, values, "image_uuid = ?", selectionArgs);
    }

    public static int updateSelected(Context context, String uuid, int selected) {
        String uuidIndex = uuid.replaceAll("'", "");
        ContentValues values = new ContentValues();
        values.put("is_selected", Integer.valueOf(selected));
        String[] selectionArgs = {String.valueOf(uuidIndex)};
        return context.getContentResolver().update(Problem.Columns.URI, values, "image_uuid = ?", selectionArgs);
    }

    public static int getStatus(Context context, String uuid) {
        String[] selectionArgs = {String.valueOf(uuid)};

        Cursor cursor = context.getContentResolver().query(Problem.Columns.URI , null, "image_uuid = ?", selectionArgs , null);

        // -1 comes back when no row matches; if several rows match, the loop keeps the value from
        // the last row the cursor yields.
        int status = -1;
        while (cursor.moveToNext()) {
            status = cursor.getInt(cursor.getColumnIndex("status"));
        }
        cursor.close();
        return status;
    }

    public static String getImageUrl(Context context, String uuid) {
        String[] selectionArgs = {String.valueOf(uuid)};

        Cursor cursor = context.getContentResolver().query(Problem.Columns.URI , null, "image_uuid = ?", selectionArgs , null);

        // An empty string, not null, is returned when no row matches.
        String imageUrl = "";
        while (cursor.moveToNext()) {
            imageUrl = cursor.getString(cursor.getColumnIndex("image_url"));
        }
        cursor.close();
        return imageUrl;
    }

    public static int getStatusCode(Context context, String uuid) {
        String[] selectionArgs = {String.valueOf(uuid)};

        Cursor cursor = context.getContentResolver().query(Problem.Columns.URI , null, "image_uuid = ?", selectionArgs , null);

        int statusCode = -1;
        while (cursor.moveToNext()) {
            statusCode = cursor.getInt(cursor.getColumnIndex("statusCode"));
        }
        cursor.close();
        return statusCode;
    }

    public static int getHasNewAudio(Context context, String uuid) {
        String[] selectionArgs = {String.valueOf(uuid)};

        Cursor cursor = null;
        // The finally block closes the cursor even if reading a column throws.
        try {
            cursor = context.getContentResolver().query(Problem.Columns.URI, null, "image_uuid = ?", selectionArgs, null);

            int hasNewAudio = -1;
            while (cursor.moveToNext()) {
                hasNewAudio = cursor.getInt(cursor.getColumnIndex("hasNewAudio"));
            }
            return hasNewAudio;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public static int deleteAll(Context context) {
        int result;
        // 处理 context 为 null
        if (context == null) {
            // -1 separates a null context from a real result of 0 rows deleted.
            result = -1;
        } else {
            // A null selection deletes every row in the table.
            result = context.getContentResolver().delete(Problem.Columns.URI, null, null);
        }
        return result;
    }

    public static int getCount(Context context) {
        Cursor cursor = context.getContentResolver().query(Problem.Columns.URI, null, null, null, null);
        // -1 is returned when the resolver hands back no cursor; an empty table gives 0.
        int result = -1;
        if (cursor != null) {
            result = cursor.getCount();
            cursor.close();
        }

        return result;
    }
    public static int clearSelected(Context context) {
        int result;
        // 处理 context 为 null
        if (context == null) {
            result = -1;
        } else {
            ContentValues values = new ContentValues();
            values.put("is_selected", Integer.valueOf(0));
            // A null selection clears is_selected on every row, not only on one problem.
            result = context.getContentResolver().update(Problem.Columns.URI, values, null, null);
        }
        return result;
    }

    /** Id of the answer a new explanation came for (push type 30), or null. */
    public static String getLastAnswerId(Context context, String uuid) {
        String id = null;
        // Only newAudioQuestionId is projected, so column 0 is that value; moveToFirst reads only
        // the first matching row.
        Cursor cursor = context.getContentResolver().query(Problem.Columns.URI, new String[] { "newAudioQuestionId" },
                "image_uuid = ?", new String[] { uuid }, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                id = cursor.getString(0);
            }
            cursor.close();
        }
        return id;
    }

    /** The question's new explanation has been heard. */
    public static int markAudioRead(Context context, String uuid) {
        ContentValues values = new ContentValues();
        // Sets hasNewAudio back to 0 for the rows matching the uuid and returns how many rows
        // changed.
        values.put("hasNewAudio", 0);
        return context.getContentResolver().update(Problem.Columns.URI, values, "image_uuid = ?", new String[] { uuid });
    }
}
