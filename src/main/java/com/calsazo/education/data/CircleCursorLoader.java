/*
 * Loads circle post rows on a background thread with the fixed COLUMNS projection. The type given
 * at construction chooses the filter. Types 1, 2, 3, 5, 6, 7 and 8 select rows whose status column
 * equals the type. Type 4 selects the rows with the given reply id. Any other type yields a null
 * cursor.
 */
package com.calsazo.education.data;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.calsazo.education.model.CircleModel;
import com.calsazo.education.util.Logger;

public final class CircleCursorLoader extends CursorLoader {

    /**
     * This projection is shared, and every query in onLoadInBackground returns exactly these
     * columns in this order.
     */
    public static String[] COLUMNS = { "_id",
            "postId", "postTitle", "postContent",
            "postPic", "postCreateTime",
            "postUpCount",
            "postCommentCount",
            "userId",
            "userName", "userGrade",
            "userAvatar", "userGender",
            "status", "isSupport",
            "isBest", "isBestUrl",
            "replyId",
            "topType","isTemp",
            "isBestReply", "bestReply",
            "circle_tag_id",
            "is_friend",
            "lastmodify",
            "imageUrls","userSchool",
            "myReplyContent",
            "postPraiseCount"
    } ;


    private Context context;
    private int type = 0;/*加载策略*/
    /**
     * Used only when type is 4, and ignored for all other types.
     */
    private String replyId = null;

    public CircleCursorLoader(Context context,int type,String replyId) {
        super(context);
        this.context = context;
        this.type = type;
        this.replyId = replyId;
    }


    @Override
    protected Cursor onLoadInBackground() {
        Cursor cursor = null;
        // list types are stored in the status column; type 4 loads the rows of one reply id
        if (type == 1
                || type == 2
                || type == 3
                || type == 6
                || type == 5
                || type == 7
                ||8 == type) {
            // The int type is joined straight into the selection, so type 3 gives the clause "(
            // status=3)".
            cursor = context.getContentResolver().query(CircleModel.Columns.URI, COLUMNS,
                    "( status=" + type + ")" , null, null);
        } else if (type == 4) {
            String selection = "(replyId = ?)";
            // String.valueOf turns a null replyId into the text "null", so the query then matches
            // rows whose replyId holds that text.
            String[] selectionArgs = new String[]{String.valueOf(replyId)};
            cursor = context.getContentResolver().query(CircleModel.Columns.URI, COLUMNS,
                    selection, selectionArgs, null);
        }
        Logger.logError("onLoadInBackground","onLoadInBackground");
        // For a type outside 1 to 8, such as the default 0, cursor is still null here and the
        // loader delivers null.
        return cursor;
    }
}
