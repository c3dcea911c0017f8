/*
 * Writes video rows through the ContentResolver at VideoDbModel.Columns.URI. insertVideos
 * bulk-inserts a list, mapping each model's fields to the video-prefixed columns, and deleteByType
 * removes every row of a given type.
 */
package com.calsazo.education.data;

import android.content.ContentValues;
import android.content.Context;

import com.calsazo.education.model.VideoDbModel;

import java.util.ArrayList;

public final class VideoDao {
    /**
     * 批量插入所有视频
     *
     * @param context context
     * @param videos  视频列表
     */
    public static void insertVideos(Context context, ArrayList<VideoDbModel> videos) {
        // An empty list skips the resolver call entirely; a null list throws NullPointerException
        // here.
        int listSize = videos.size();
        if (listSize > 0) {
            ContentValues[] values = new ContentValues[listSize];
            for (int index = 0; index < videos.size(); index++) {
                ContentValues cv = new ContentValues();
                cv.put("videoId", videos.get(index).videoId);
                // The model's url, photo and name fields are stored as videoUrl, videoPhoto and
                // videoName.
                cv.put("videoUrl", videos.get(index).url);
                cv.put("videoPhoto", videos.get(index).photo);
                cv.put("videoName", videos.get(index).name);
                cv.put("videoCommentNum", videos.get(index).commentNum);
                cv.put("videoTime", videos.get(index).time);
                cv.put("description", videos.get(index).description);
                cv.put("type", videos.get(index).type);
                values[index] = cv;
            }
            // 批量插入
            context.getContentResolver().bulkInsert(VideoDbModel.Columns.URI, values);
        }
    }

    /**
     * 根据type删除数据库中的视屏
     *
     * @param context    context
     * @param videoType  视频类型
     */
    public static int deleteByType(Context context, int videoType) {
        // The type is bound as decimal text, so 2 becomes "2"; the method returns the number of
        // rows deleted.
        String[] selectionArgs = {String.valueOf(videoType)};
        return context.getContentResolver()
                .delete(VideoDbModel.Columns.URI, "type = ?", selectionArgs);
    }
}
