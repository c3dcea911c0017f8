package com.calsazo.education.model;

import android.net.Uri;

/**
 * Images whose answers the user has not read yet (unread table: image_id, cache_index).
 */
public class UnReadModel {

    public static final class Columns {
        /**
         * Content URI of the unread table named in the class comment.
         */
        public static final Uri URI = Uri.parse("content://com.calsazo.education/unread");
    }
}
