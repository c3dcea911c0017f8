package com.calsazo.education.model;

import android.net.Uri;

/**
 * Messages on circle posts (cirlce_message table).
 */
public class UserMessage {

    public static final class Columns {
        /**
         * Content URI of the cirlce_message table; the path must stay spelled as the table is.
         */
        public static final Uri URI = Uri.parse("content://com.calsazo.education/cirlce_message");
    }
}
