/*
 * Wraps content-resolver access to the image cache table at ImageCache.Columns.URI: a bulk delete,
 * lookups by image uuid of the cached value and of the is_ask flag, and a delegation for a photo's
 * local path.
 */
package com.calsazo.education.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;

import com.calsazo.education.model.ImageCache;

public final class ImageCacheDao {

	/**
	 * Deletes every cache row and returns the count, or -1 when the provider throws
	 * SQLiteException.
	 */
	public static int deleteAll(Context context) {
		int i = -1;
		try {
			i = context.getContentResolver().delete(ImageCache.Columns.URI, null, null);
		} catch (SQLiteException sqliteexception) {
			sqliteexception.printStackTrace();
		}
		int j = i;
		return j;
	}

	/**
	 * Returns the "cache" column of the first row whose image_uuid matches, or null when no row
	 * matches or the context is null.
	 */
	public static String getCacheByUuid(Context context, String uuid) {
		String imageCacheString = null;
		String str = null;
		if (context != null) {
			str = "image_uuid = ? ";
			String args[] = { String.valueOf(uuid) };
			Cursor cursor = context.getContentResolver().query(ImageCache.Columns.URI, null, str, args, null);
			if (cursor.getCount() > 0) {
				if (cursor.moveToNext()) {
					imageCacheString = cursor.getString(cursor.getColumnIndex("cache"));
				}
			}
			if (cursor != null) {
				cursor.close();
			}
		}
		return imageCacheString;
	}

	/**
	 * The question's photo as this device still keeps it (ImageCache.getImagePath), or null.
	 */
	public static String getLocalPath(Context context, String imageId) {
		// Fully qualified, so the call reaches the ImageCache class in this package rather than
		// the imported model class of the same simple name.
		return com.calsazo.education.data.ImageCache.getImagePath(context, imageId);
	}

	/**
	 * Walks all matching rows and keeps the last one's is_ask value, so -1 means no row with that
	 * uuid was found.
	 */
	public static int getIsAskByUuid(Context context, String uuid) {
		Cursor cursor = null;
		String str = "image_uuid = ?";
		String args[] = { String.valueOf(uuid) };
		cursor = context.getContentResolver().query(ImageCache.Columns.URI, null, str, args, null);
		int isAskValue = -1;
		if (cursor != null) {
			while (cursor.moveToNext()) {
				isAskValue = cursor.getInt(cursor.getColumnIndex("is_ask"));
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		return isAskValue;
	}
}
