package com.calsazo.education.model;

import android.net.Uri;

/**
 * Prizes of the operations area (ops table).
 */
public class OpsModel {

    public static final class Columns {
        /**
         * Content URI of the ops table that holds the prizes.
         */
        public static final Uri URI = Uri.parse("content://com.calsazo.education/ops");
    }
}
