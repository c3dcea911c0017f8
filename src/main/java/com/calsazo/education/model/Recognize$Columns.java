/*
 * Gathers the content URI, column names and status values for recognize records. SORT_ORDER is
 * built from CREATE_TIME_STAMP, so rows sort oldest first and a renamed column carries over into
 * the sort.
 */
package com.calsazo.education.model;

import android.net.Uri;

public final class Recognize$Columns {
	/** The content:// style URL for this table */
	public static final Uri URI = Uri.parse("content://com.calsazo.education/recognize");

	/** Row ID */
	public static final String _ID = "_id";
	public static final String IMG_LOCAL_UUID = "imgLocalUuid";
	public static final String IMG_ID = "imgId";
	public static final String CREATE_TIME_STAMP = "createTimeStamp";
	public static final String UPDATE_TIME_STAMP = "updateTimeStamp";
	public static final String IMG_ORIGIN_PATH = "imgOriginPath";
	public static final String IMG_GRAY_PATH = "imgGrayPath";
	public static final String IMG_STATUS = "imgStatus";
	/** Row SORT_ORDER */
	public static final String SORT_ORDER = CREATE_TIME_STAMP + " ASC";
	/**
	 * Values for the imgStatus column: 0 while recognizing and 1 once recognized.
	 */
	public static final int RECOGNIZING = 0;
	public static final int RECOGNIZED = 1;
}
