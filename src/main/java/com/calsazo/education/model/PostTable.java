package com.calsazo.education.model;

import android.net.Uri;

/**
 * Table name for cached posts; matches the path in PostColumns.POSTLISTURI.
 */
public class PostTable {

    public static final String TABLE_NAME = "postlist";

    /**
     * Content URI for the postlist table; the path must match PostTable.TABLE_NAME.
     */
    public static final class PostColumns {
        /** The content:// style URL for this table */
        public static final Uri POSTLISTURI = Uri.parse("content://com.calsazo.education/postlist");
    }

}
