package com.calsazo.education.model;

import android.net.Uri;

/**
 * Cached message list (messagelist table).
 */
public class MessageListTable {

    public static final class Columns {
        /**
         * This is the content provider address of the messagelist table.
         */
        public static final Uri URI = Uri.parse("content://com.calsazo.education/messagelist");
    }
}
