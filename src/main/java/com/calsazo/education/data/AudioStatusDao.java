package com.calsazo.education.data;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.calsazo.education.model.Answer;

/**
 * The explanation (audio) state of a question's answers, read from the answer table: audio_status
 * per answer (0 none, 1 asked for, 2 new, 3 there) and whether each answer has an audio address.
 */
public final class AudioStatusDao {

    /** The answers' audio_status values in answer order, e.g. "32"; "" when no answer is stored. */
    public static String getAudioStatusString(Context context, String imageId) {
        StringBuilder statuses = new StringBuilder();
        // Sorted by question_index so the i-th character belongs to the i-th answer; without it
        // the positions follow whatever order the provider returns.
        Cursor cursor = context.getContentResolver().query(Answer.Columns.URI, new String[] { "audio_status" },
                "image_id = ?", new String[] { imageId }, "question_index ASC");
        while (cursor != null && cursor.moveToNext()) {
            // A null status counts as 0. Each status is taken as one character; a longer value
            // would shift every later position.
            statuses.append(cursor.isNull(0) ? "0" : cursor.getString(0));
        }
        if (cursor != null) {
            cursor.close();
        }
        return statuses.toString();
    }

    /** Bit i set: answer i has an explanation to play or one is on its way (status 1 to 3). */
    public static int getAudioBits(Context context, String imageId) {
        String statuses = getAudioStatusString(context, imageId);
        int bits = 0;
        for (int i = 0; i < statuses.length(); i++) {
            // Any character but '0' sets the bit: "302" sets bits 0 and 2, giving 5.
            if (statuses.charAt(i) != '0') {
                // Bit i is the row's place in question_index order, which equals question_index
                // only when the indexes run 0, 1, 2 without gaps.
                bits |= 1 << i;
            }
        }
        return bits;
    }

    /** Bit i set: answer i has an audio address. */
    public static int getAudioFlags(Context context, String imageId) {
        int flags = 0;
        Cursor cursor = context.getContentResolver().query(Answer.Columns.URI,
                new String[] { "question_index", "audio_url" }, "image_id = ?", new String[] { imageId }, null);
        while (cursor != null && cursor.moveToNext()) {
            // Null and empty addresses both leave the bit clear.
            if (!TextUtils.isEmpty(cursor.getString(1))) {
                // Unlike getAudioBits, the bit here is question_index itself, so no sort order is
                // needed: question_index 2 with an address gives 4.
                flags |= 1 << cursor.getInt(0);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return flags;
    }
}
