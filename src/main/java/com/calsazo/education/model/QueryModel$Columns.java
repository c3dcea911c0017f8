package com.calsazo.education.model;

import android.net.Uri;

/**
 * Column names for the query table; the URI path comes from QueryModel.TABLE_NAME.
 */
public final class QueryModel$Columns {
	/** The content:// style URL for this table */
	public static final Uri URI = Uri.parse("content://com.calsazo.education/" + QueryModel.TABLE_NAME);

	/** Row ID */
	public static final String _ID = "_id";
	public static final String KIND = "kind";
	public static final String CONTENT = "content";
	public static final String STATUS = "status";
	public static final String STATUS_CODE = "statusCode";
	public static final String TIME_STAMP = "timeStamp";
	public static final String IMAGE_UUID = "image_uuid";
	public static final String IMAGE_URL = "image_url";
	/** Row SORT_ORDER */
	public static final String SORT_ORDER = "timestamp DESC";
}
