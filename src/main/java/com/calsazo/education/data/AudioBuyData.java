/*
 * Records an (audio id, token) purchase pair in the AudioBuy table through the content resolver.
 * It inserts a row only when a query for the same pair finds none.
 */
package com.calsazo.education.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calsazo.education.model.AudioBuy;

public final class AudioBuyData {
    public static void addAudioBuyIfAbsent(Context context, String token, String audio_id) {
        ContentValues values = new ContentValues();
        values.put("audio_id", audio_id);
        values.put("token", token);

        String selection = "audio_id = ? and token = ?";
        String[] selectionArgs = new String[]{String.valueOf(audio_id), String.valueOf(token)};

        Cursor cursor = context.getContentResolver().query(AudioBuy.Columns.URI, null, selection, selectionArgs, null);
        // Because of this check, calling again with a pair that is already stored adds no second
        // row.
        if (cursor.getCount() == 0) {
            context.getContentResolver().insert(AudioBuy.Columns.URI, values);
        }

        if (cursor != null) {
            cursor.close();
        }
    }
}
