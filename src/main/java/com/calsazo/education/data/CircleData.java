/*
 * Static helpers over the circle post table at CircleModel.Columns.URI, with each row keyed by
 * postId. They bulk-insert posts, read one post back as a CircleModel, read or change single
 * integer counters, set the support flag, and delete one post or all posts. adjustCount and
 * incrementPraiseCount first read the current value through getIntColumn, then write the new value
 * with a separate update call. Methods that look up a single post read the newest row by
 * postCreateTime when a postId has several rows.
 */
package com.calsazo.education.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.calsazo.education.model.CircleModel;

import java.util.ArrayList;

public final class CircleData {

    /**
     * Converts each model into one ContentValues and inserts them all with a single bulkInsert.
     * The return value is the count the provider reports, or 0 for an empty list, in which case
     * the resolver is not called.
     */
    public static int bulkInsertCircles(Context context, ArrayList<CircleModel> models) {
        int desc = 0;
        int size = models.size();
        if (size > 0) {
            ContentValues circleModels[] = new ContentValues[size];
            for (int i = 0 ; i< size;i++) {
                circleModels[i] = new ContentValues();

                circleModels[i].put("postId", models.get(i).postId);
                circleModels[i].put("postTitle", models.get(i).postTitle);
                circleModels[i].put("postContent", models.get(i).postContent);
                circleModels[i].put("postPic", models.get(i).postPic);
                circleModels[i].put("postCreateTime", models.get(i).postCreateTime);
                circleModels[i].put("postUpCount", models.get(i).postUpCount);
                circleModels[i].put("postCommentCount", models.get(i).postCommentCount);
                circleModels[i].put("userId", models.get(i).userId);
                circleModels[i].put("userAvatar", models.get(i).userAvatar);
                circleModels[i].put("userName", models.get(i).userName);
                circleModels[i].put("userGender", models.get(i).userGender);
                circleModels[i].put("userGrade", models.get(i).userGrade);
                circleModels[i].put("status", models.get(i).status);
                circleModels[i].put("isSupport", models.get(i).isSupport);
                circleModels[i].put("replyId", models.get(i).replyId);
                // The model field tag_id is stored under the column name circle_tag_id.
                circleModels[i].put("circle_tag_id", models.get(i).tag_id);
                circleModels[i].put("topType", models.get(i).topType);
                circleModels[i].put("lastmodify", models.get(i).lastmodify);
                circleModels[i].put("is_friend", models.get(i).is_friend);
                circleModels[i].put("myReplyContent", models.get(i).myReplyContent);
                circleModels[i].put("title", models.get(i).title);
                circleModels[i].put("imageUrls", models.get(i).imageUrls);
                circleModels[i].put("userSchool", models.get(i).userSchool);
                circleModels[i].put("postPraiseCount", models.get(i).postPraiseCount);

            }
            desc = context.getContentResolver().bulkInsert(CircleModel.Columns.URI, circleModels);
        }
        return desc;
    }

    /**
     * Adjust (increase / decrease) the specified count column of a post.
     *
     * @param context Any context
     * @param postId Post identifier
     * @param column The column to be adjusted
     * @param down If set, then this will decrease the count by one
     * @return count The adjusted count, or -1 if the post was not found
     */
    public static int adjustCount(Context context, String postId, String column, boolean down) {
        // getIntColumn returns -1 when no row exists, so a row whose stored value is -1 is also
        // treated here as not found.
        int count = getIntColumn(context, postId, column);
        if (count != -1) {
            if (down) {
                // Decreasing stops at zero: 3 becomes 2, while 0 stays 0 and is written back as 0.
                if (count > 0) {
                    count--;
                }
            } else {
                // Increasing has no upper check, so 5 becomes 6.
                count++;
            }

            String where = "postId = ?";
            String[] args = new String[] { String.valueOf(postId) };
            ContentValues values = new ContentValues();
            values.put(column, count);
            // The update covers every row with this postId, not only the row that getIntColumn
            // read.
            context.getContentResolver().update(CircleModel.Columns.URI,  values, where, args);
        } else {
            count = -1;
        }
        return count;
    }

    /**
     * Returns the number of rows the update changed, which is 0 when no row has this postId. The
     * initial -1 is always replaced by that count.
     */
    public static int setSupport(Context context, String postId, int isSupport) {
        int count = -1;
        String where = "postId = ?";
        String[] args = new String[] { String.valueOf(postId) };
        ContentValues values = new ContentValues();
        values.put("isSupport", isSupport);
        count = context.getContentResolver().update(CircleModel.Columns.URI,  values, where, args);
        return count;
    }

    /**
     * Adds one to postPraiseCount, so a stored 4 is written as 5. Unlike adjustCount, it returns
     * the number of rows updated rather than the new count, and -1 when the post is not found.
     */
    public static int incrementPraiseCount(Context context, String postId) {
        int count = -1;
        int praisecount = getIntColumn(context, postId, "postPraiseCount");
        if (praisecount != -1) {
            String where = "postId = ?";
            String[] args = new String[]{String.valueOf(postId)};
            ContentValues values = new ContentValues();
            values.put("postPraiseCount", praisecount + 1);
            count = context.getContentResolver().update(CircleModel.Columns.URI, values, where, args);
        }
        return count;
    }

    /**
     * Returns null when no row has this postId. Otherwise it fills a CircleModel from the newest
     * matching row, and postId is copied from the argument rather than read from the cursor.
     */
    public static CircleModel getCircleModel(Context context, String postId) {
        CircleModel model = null;
        String[] projection = null;
        String selection = "postId = ?";
        String[] selectionArgs = new String[] { String.valueOf(postId) };
        String sortOrder = "postCreateTime DESC";
        Cursor cursor = context.getContentResolver().query(CircleModel.Columns.URI, projection, selection, selectionArgs, sortOrder);
        if (cursor.getCount() > 0) {
            model = new CircleModel();
        }
        if (cursor.moveToNext()) {
            model.postId = postId;
            model.userName = cursor.getString(cursor.getColumnIndex("userName"));
            model.userGrade = cursor.getString(cursor.getColumnIndex("userGrade"));
            model.userGender = cursor.getInt(cursor.getColumnIndex("userGender"));
            model.postContent = cursor.getString(cursor.getColumnIndex("postContent"));
            model.postPic = cursor.getString(cursor.getColumnIndex("postPic"));
            model.userId = cursor.getString(cursor.getColumnIndex("userId"));
            model.postCreateTime = cursor.getLong(cursor.getColumnIndex("postCreateTime"));
            model.postUpCount = cursor.getLong(cursor.getColumnIndex("postUpCount"));
            model.userAvatar = cursor.getString(cursor.getColumnIndex("userAvatar"));
            model.postCommentCount = cursor.getLong(cursor.getColumnIndex("postCommentCount"));
            model.postPraiseCount = cursor.getLong(cursor.getColumnIndex("postPraiseCount"));
            model.isSupport = cursor.getInt(cursor.getColumnIndex("isSupport"));
            model.status = cursor.getInt(cursor.getColumnIndex("status"));
            model.tag_id = cursor.getInt(cursor.getColumnIndex("circle_tag_id"));
            model.topType = cursor.getInt(cursor.getColumnIndex("topType"));
            model.lastmodify = cursor.getLong(cursor.getColumnIndex("lastmodify"));
            model.myReplyContent = cursor.getString(cursor.getColumnIndex("myReplyContent"));
            model.title = cursor.getString(cursor.getColumnIndex("title"));
            model.imageUrls = cursor.getString(cursor.getColumnIndex("imageUrls"));
            model.userSchool = cursor.getString(cursor.getColumnIndex("userSchool"));
            model.is_friend = cursor.getString(cursor.getColumnIndex("is_friend"));
        }
        if (cursor != null) {
            cursor.close();
        }

        return model;
    }

    /**
     * Reads one integer column from the newest row for the post, ordered by postCreateTime, and
     * returns -1 when no row matches.
     */
    public static int getIntColumn(Context context, String postId, String column) {
        int value = -1;

        String[] projection = null;
        String selection = "postId = ?";
        String[] selectionArgs = new String[] { String.valueOf(postId) };
        String sortOrder = "postCreateTime DESC";

        // Query for this post
        final Cursor cursor = context.getContentResolver().query(
                CircleModel.Columns.URI, projection, selection, selectionArgs, sortOrder);

        if (cursor.moveToNext()) {
            // The column name comes from the caller, and the value is looked up by name through
            // getColumnIndex on a full projection.
            value = cursor.getInt(cursor.getColumnIndex(column));
        }
        if (cursor != null) {
            cursor.close();
        }
        return value;
    }


    /**
     * 删除某个帖子
     */
    public static int deletePost(Context context, String postId) {

        String selection = "postId = ?";
        String[] selectionArgs = new String[] { String.valueOf(postId) };
        // Returns the number of rows deleted, which covers every row with this postId.
        return context.getContentResolver().delete(CircleModel.Columns.URI, selection, selectionArgs);
    }

    /**
     * 操作全表
     */
    public static int deleteAll(Context context) {
        // A null selection and null arguments ask the provider to delete every row, and the method
        // returns the count it reports.
        return context.getContentResolver().delete(CircleModel.Columns.URI, null, null);
    }



}
