package com.calsazo.education.model;

import android.net.Uri;

/**
 * Table name for cached replies; matches the path in REPLYLISTURI.
 */
public class ReplyListTable {

    public static final String TABLE_NAME = "replylist";

    /**
     * Content URI for the replylist table.
     */
    public static final class ReplyListColumns {
        /** The content:// style URL for this table */
        public static final Uri REPLYLISTURI = Uri.parse("content://com.calsazo.education/replylist");
    }

}
