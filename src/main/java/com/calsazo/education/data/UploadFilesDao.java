/*
 * Tracks local image uploads in the upload-files table through the ContentResolver at
 * UploadFiles.Columns.URI. A row is inserted for each image, keyed by imgLocalUuid. It is then
 * updated as work proceeds: image paths and blur value, status changes, a retry counter, and
 * finally markUploaded, which stores the server imgId. Later lookups go by either imgLocalUuid or
 * imgId. Nearly every method is static synchronized and so serializes on the class lock, which
 * keeps the read-then-write in exceedsRetryLimit from interleaving with other synchronized calls
 * in this process.
 */
package com.calsazo.education.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.calsazo.education.model.UploadFiles;
import com.calsazo.education.util.Logger;

import java.util.ArrayList;

public final class UploadFilesDao {

    /**
     * 插入一条数据
     *
     * @param uploadFiles 上传文件model
     */
    public static synchronized void insertUploadFile(Context context, UploadFiles uploadFiles) {
        // Each model field is copied into the column of the same name; the Uri returned by insert
        // is discarded.
        ContentValues values = new ContentValues();
        values.put("imgLocalUuid", uploadFiles.imgLocalUuid);
        values.put("imgOriginPath", uploadFiles.imgOriginPath);
        values.put("imgGrayPath", uploadFiles.imgGrayPath);
        values.put("status", uploadFiles.status);
        values.put("timeStamp", uploadFiles.timeStamp);
        values.put("blurValue", uploadFiles.blurValue);
        values.put("updateTimestamp", uploadFiles.updateTimestamp);
        values.put("retry", uploadFiles.retry);
        values.put("imgId", uploadFiles.imgId);
        context.getContentResolver().insert(UploadFiles.Columns.URI, values);
    }

    /**
     * 更新上传状态
     *
     * @param uuid   图片唯一id
     * @param status 图片上传状态
     * @return update的图片行数
     */
    public static synchronized int updateStatusByUuid(Context context, String uuid, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        // Every status change also stamps updateTimestamp with the current time in milliseconds.
        values.put("updateTimestamp", System.currentTimeMillis());
        String[] selectionArgs = {String.valueOf(uuid)};
        return context.getContentResolver().update(UploadFiles.Columns.URI, values,
                "imgLocalUuid = ?", selectionArgs);
    }

    /**
     * 更新上传状态
     *
     * @param imgId  图片唯一id
     * @param status 图片上传状态
     * @return update的图片行数
     */
    public static synchronized int updateStatusById(Context context, String imgId, int status) {
        // A null context yields -1 instead of an exception.
        int result = -1;
        if (context != null) {
            ContentValues values = new ContentValues();
            values.put("status", status);
            values.put("updateTimestamp", System.currentTimeMillis());
            String[] selectionArgs = {String.valueOf(imgId)};
            result = context.getContentResolver().update(UploadFiles.Columns.URI, values,
                    "imgId = ?", selectionArgs);
        }
        return result;
    }

    /**
     * 更新图片路径和模糊值
     *
     * @param uuid           图片uuid
     * @param grayImagePath  灰度路径
     * @param originImgPath  原图路径
     * @param imgBlurValue   模糊值
     * @return update的图片行数
     */
    public static synchronized int updateImagePaths(Context context, String uuid, String grayImagePath, String
            originImgPath, int imgBlurValue) {
        ContentValues values = new ContentValues();
        values.put("blurValue", imgBlurValue);
        values.put("imgGrayPath", grayImagePath);
        values.put("imgOriginPath", originImgPath);
        String[] selectionArgs = {String.valueOf(uuid)};
        return context.getContentResolver().update(UploadFiles.Columns.URI, values,
                "imgLocalUuid = ?", selectionArgs);
    }

    /**
     * Only exceedsRetryLimit calls this; it writes the retry count for the rows matching the uuid.
     */
    private static synchronized int updateRetry(Context context, String uuid, int retry) {
        ContentValues values = new ContentValues();
        values.put("retry", retry);
        String[] selectionArgs = {String.valueOf(uuid)};
        return context.getContentResolver().update(UploadFiles.Columns.URI, values,
                "imgLocalUuid = ?", selectionArgs);
    }

    /**
     * 更新上传成功状态
     *
     * @return update的图片行数*/
    public static synchronized int markUploaded(Context context, String uuid, String imageId, long
            localUpdateTimestamp) {
        ContentValues values = new ContentValues();
        values.put("imgId", imageId);
        // Status 3 is the value getUploadingIds filters on.
        values.put("status", Integer.valueOf(3));
        // Uses the timestamp the caller passes, unlike the status updaters, which use the current
        // time.
        values.put("updateTimestamp", localUpdateTimestamp);
        // Resetting retry to 0 gives the row a fresh retry budget in exceedsRetryLimit.
        values.put("retry", 0);
        String[] selectionArgs = {String.valueOf(uuid)};
        return context.getContentResolver().update(UploadFiles.Columns.URI, values,
                "imgLocalUuid = ?", selectionArgs);
    }

    public static int deleteAll(Context context) {
        int result = -1;
        try {
            // A null selection removes every upload row.
            result = context.getContentResolver().delete(UploadFiles.Columns.URI, null, null);
        } catch (SQLiteException e) {
            // SQLiteException and IllegalArgumentException are printed and -1 is returned; any
            // other exception propagates to the caller.
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取当前时间所有正在上传的图片id集合
     *
     * @return imgID
     */
    public synchronized static ArrayList<String> getUploadingIds(Context context) {
        Cursor cursor = null;
        ArrayList<String> imgIDs = new ArrayList<>();
        // Matches rows whose status is 3, the value markUploaded writes, and returns them oldest
        // timeStamp first.
        String[] selectionArgs = {"3"};
        try {
            cursor = context.getContentResolver().query(UploadFiles.Columns.URI, null,
                    "status = ? ", selectionArgs,
                    "timeStamp ASC");
            // If the query or a read throws, the catch below ends the loop and the ids collected
            // so far are returned.
            while (cursor.moveToNext()) {
                imgIDs.add(cursor.getString(cursor.getColumnIndex("imgId")));
            }
        } catch (Exception e) {
            // 出错时返回已读取的结果
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imgIDs;
    }

    /**
     * 根据唯一的uuid获取local数据库中图片上传状态 imgId的状态描述信息
     *
     * @param uuid 唯一的uuid
     * @return 上传的状态
     */
    public synchronized static String[] getUploadState(Context context, String uuid) {
        Cursor cursor = null;
        String[] selectionArgs = {String.valueOf(uuid)};
        // Slots hold status, imgId, blurValue, gray path and origin path, in that order; all five
        // stay null unless exactly one row matches.
        String imgStatus[] = new String[5];
        try {
            cursor = context.getContentResolver().query(UploadFiles.Columns.URI, null,
                    "imgLocalUuid = ?", selectionArgs,
                    "timeStamp ASC");
            // No row or duplicate rows both leave the array all null; an exception does the same.
            if (cursor.getCount() == 1) {
                while (cursor.moveToNext()) {
                    int status = cursor.getInt(cursor.getColumnIndex("status"));
                    String imgId = cursor.getString(cursor.getColumnIndex("imgId"));
                    int blurValue = cursor.getInt(cursor.getColumnIndex("blurValue"));
                    String grayImgPath = cursor.getString(cursor.getColumnIndex("imgGrayPath"));
                    String originImgPath = cursor.getString(cursor.getColumnIndex("imgOriginPath"));
                    imgStatus[0] = String.valueOf(status);
                    imgStatus[1] = imgId;
                    imgStatus[2] = String.valueOf(blurValue);
                    imgStatus[3] = grayImgPath;
                    imgStatus[4] = originImgPath;
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return imgStatus;
    }

    public synchronized static String getOriginPath(Context context, String imgId) {
        // Returns null for a null context, and also unless exactly one row carries this imgId.
        if (context == null) {
            return null;
        }
        String path = null;
        Cursor cursor = null;
        String[] selectionArgs = {String.valueOf(imgId)};
        cursor = context.getContentResolver().query(UploadFiles.Columns.URI, null,
                "imgId = ?", selectionArgs,
                "timeStamp ASC");
        if (cursor.getCount() == 1) {
            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndex("imgOriginPath"));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return path;
    }
    /**
     * 检测本地的uploadFile数据库的retry数量
     * 更新数据库中retry的数量
     *
     * @param uuid 唯一的uuid
     */
    public synchronized static boolean exceedsRetryLimit(Context context, String uuid) {
        // getRetry gives -1 when the uuid has no single row; -1 is below 3, so the count is bumped
        // to 0 and written to any matching rows.
        int retry = getRetry(context, uuid);
        boolean result;
        // Example: stored retry 2 gives false and writes 3; the next call reads 3 and returns true
        // without changing the row.
        if (retry >= 3) {
            result = true;
            Logger.logDebug("db-Upload", "uuid = " + uuid + "retry >= 3");
        } else {
            result = false;
            retry++;
            updateRetry(context, uuid, retry);
        }
        return result;
    }

    public synchronized static int getRetry(Context context, String uuid) {
        Cursor cursor = null;
        String[] selectionArgs = {String.valueOf(uuid)};
        try {
            // Returns the retry column only when exactly one row matches; the finally block still
            // closes the cursor on that early return.
            cursor = context.getContentResolver().query(UploadFiles.Columns.URI, null,
                    "imgLocalUuid = ?", selectionArgs,
                    "timeStamp ASC");
            if (cursor.getCount() == 1) {
                while (cursor.moveToNext()) {
                    int retry = cursor.getInt(cursor.getColumnIndex("retry"));
                    return retry;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // -1 means zero or several rows matched the uuid.
        return -1;
    }
}
