package com.calsazo.education.model;

import android.net.Uri;

/**
 * Content URI for the postlist table; the path must match PostTable.TABLE_NAME.
 */
public final class PostTable$PostColumns {
	/** The content:// style URL for this table */
	public static final Uri POSTLISTURI = Uri.parse("content://com.calsazo.education/postlist");
}
