package com.calsazo.education.model;

import android.net.Uri;

/**
 * Content URI for the replylist table.
 */
public final class ReplyListTable$ReplyListColumns {
	/** The content:// style URL for this table */
	public static final Uri REPLYLISTURI = Uri.parse("content://com.calsazo.education/replylist");
}
