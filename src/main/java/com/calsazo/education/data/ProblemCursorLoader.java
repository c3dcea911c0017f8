/*
 * Loads problem rows through the content resolver on the loader's background thread. It uses one
 * fixed column list and newest-first order, and it can limit the rows to a single kind.
 */
package com.calsazo.education.data;

import android.database.Cursor;
import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.calsazo.education.model.Problem;

/**
 * Loading a cursor used to get problem from db.
 */
public final class ProblemCursorLoader extends CursorLoader {

    /**
     * Cursor positions follow this order, as the index comments show, so code that reads by
     * position must change along with it. The array is public, static and not final, so a change
     * to it affects every loader's later queries.
     */
    public static String[] projection = {
            "_id",                  // 0
            "user_name",            // 1
            "image_path",           // 2
            "image_uuid",           // 3
            "qid",                  // 4
            "id",                   // 5
            "kind",                 // 6
            "image_url",            // 7
            "status",               // 8
            "content",              // 9
            "timeStamp",            // 10
            "statusCode",           // 11
            "hasAudio",             // 12
            "hasNewAudio",          // 13
            "isPay",                // 14　是否是付费语音
            "isNew",                // 15
            "reason",               // 16
            "newAudioQuestionId",   // 17　新语音问题编号
            "is_selected",          // 18
            "audioType"             // 19
    };

    /**
     * 学科筛选字段，9 为所有类型
     */
    private volatile int kindFilter = 9;

    private Context context;

    public ProblemCursorLoader(final Context context) {
        super(context);

        this.context = context;
        kindFilter = 9;
    }

    @Override
    protected final Cursor onLoadInBackground() {

        // 9 picks the unfiltered query. Any other value is bound as a string, so kindFilter 3
        // gives kind = '3' and status != 0, and the INTEGER column matches 3. Both branches drop
        // status 0 rows and sort by timestamp, which SQLite matches to timeStamp regardless of
        // case. kindFilter is volatile so this worker thread sees values written elsewhere.
        return kindFilter == 9
                ? this.context.getContentResolver().query(
        Problem.Columns.URI,
                projection,
                                "status != 0",
                null,
                "timestamp DESC")
                : this.context.getContentResolver().query(
        Problem.Columns.URI,
                projection,
                "kind = ? and status != 0",
                new String[]{String.valueOf(kindFilter)},
                "timestamp DESC");
    }

}
