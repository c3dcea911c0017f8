/*
 * Reads and writes answer rows through the content resolver at Answer.Columns.URI. Rows are keyed
 * by an image id together with either a question index or a question id. Each method is a static
 * helper that runs its own query or update, and no state is shared between calls. Reads return
 * sentinels rather than throwing in most paths: getAnswer gives null and the counting and index
 * lookups give -1 when nothing is found.
 */
package com.calsazo.education.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.calsazo.education.model.Answer;
import com.calsazo.education.util.CommonUtils;
import com.calsazo.education.util.Logger;

public final class AnswerData {
    /**
     * Returns the most recently updated answer for this image and question index, or null when no
     * row matches.
     */
    public static Answer getAnswer(Context context, String imageId, int questionIndex) {
        Answer answer = null;
        String[] projection = null;
        String selection = "image_id = ? and question_index= ?";
        String[] selectionArgs = new String[] { imageId, String.valueOf(questionIndex) };
        // Newest-first ordering makes the first row the latest answer, which is the only one read.
        String sortOrder = "update_timestamp DESC";
        Cursor c = null;
        try {
            // Query for this image
            c = context.getContentResolver().query(Answer.Columns.URI, projection, selection, selectionArgs, sortOrder);
            if (c != null && c.getCount() > 0) {
                while (c.moveToNext()) {
                    answer = new Answer();
                    answer.imgUrl = c.getString(c.getColumnIndex("image_url_new"));
                    answer.questionId = c.getString(c.getColumnIndex("questionId"));
                    // Text columns are stored in the form CommonUtils.compress expects and pass
                    // through CommonUtils.decompress before use. The numeric and id columns are
                    // read as they are.
                    answer.questionBody = CommonUtils.decompress(c.getString(c.getColumnIndex("questionBody")));
                    answer.questionHtml = CommonUtils.decompress(c.getString(c.getColumnIndex("questionHtml")));
                    answer.questionScore = c.getDouble(c.getColumnIndex("question_score"));
                    answer.questionTags = CommonUtils.decompress(c.getString(c.getColumnIndex("questionTags")));
                    answer.questionAnswer = CommonUtils.decompress(c.getString(c.getColumnIndex("questionAnswer")));
                    answer.quesitonAnalysis = CommonUtils.decompress(c.getString(c.getColumnIndex("questionAnalysis")));
                    answer.updateTimestamp = c.getLong(c.getColumnIndex("update_timestamp"));
                    answer.imgUuid = c.getString(c.getColumnIndex("image_id"));
                    answer.kind = c.getInt(c.getColumnIndex("kind"));
                    answer.questionIndex = c.getInt(c.getColumnIndex("question_index"));

                    /** 语音答案相关**/
                    answer.audio_id = c.getString(c.getColumnIndex("id"));
                    answer.audio_gold = c.getInt(c.getColumnIndex("audio_gold"));
                    answer.audio_duration = c.getInt(c.getColumnIndex("audio_duration"));
                    answer.audio_url = c.getString(c.getColumnIndex("audio_url"));
                    answer.audio_status = c.getInt(c.getColumnIndex("audio_status"));
                    answer.audio_has_comment = c.getInt(c.getColumnIndex("audio_has_comment"));
                    // Stops after the first row, so older answers for the same image and index are
                    // ignored.
                    break;
                }
            }
        } catch(Exception e) {
            // return whatever was read before the failure
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return answer;
    }

    /**
     * Looks up the question_index stored for a question id within one image, or -1 when no row
     * matches.
     */
    public static int getQuestionIndex( Context context, String imageId, String questionId) {
        Cursor cursor = null;
        String[] projection = null;
        String selection = "image_id = ? and questionId = ?";
        String[] selectionArgs = new String[] { imageId, questionId };
        String sortOrder = null;
        int index = -1;

        cursor = context.getContentResolver().query(Answer.Columns.URI, projection, selection, selectionArgs, sortOrder);
        // The loop keeps overwriting index, so with several matching rows the last one in provider
        // order wins, because no sort order is given.
        while (cursor.moveToNext()) {
            index =  cursor.getInt(cursor.getColumnIndex("question_index"));
        }

        if (cursor != null) {
            cursor.close();
        }
        return index;
    }

    /**
     * Returns the number of answer rows for the image. The result is -1 when imageId is null or
     * empty, when the query returns a null cursor, or when the query throws. It is 0 when the
     * image simply has no rows.
     */
    public static int getCountByImageId(Context context, String imageId) {
        int count = -1;
        if (!TextUtils.isEmpty(imageId)) {
            Cursor cursor = null;
            String selection = "image_id = ?";
            String[] selectionArgs = new String[] { imageId };
            // Only the row count is used, so the projection is cut to a single column.
            String[] projection = new String[] {"questionId"};
            try {
                cursor = context.getContentResolver().query(Answer.Columns.URI, projection, selection, selectionArgs, null);
                count = cursor != null ? cursor.getCount() : -1;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logError("AnswerData", "getCount exception");
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return count;
    }


    /** Sets the audio_status of the image's answer at this index (3: the new explanation was seen). */
    public static void setAnswerStatus(Context context, String imageId, int questionIndex, int status) {
        ContentValues values = new ContentValues();
        values.put("audio_status", status);
        // Updates every row that matches both the image id and the index, and leaves all other
        // columns unchanged.
        context.getContentResolver().update(Answer.Columns.URI, values, "image_id = ? and question_index = ?",
                new String[] { imageId, String.valueOf(questionIndex) });
    }
}
