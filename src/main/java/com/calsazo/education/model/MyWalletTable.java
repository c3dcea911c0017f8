package com.calsazo.education.model;

import android.net.Uri;

/**
 * Gold spending records of the wallet (buylist table).
 */
public class MyWalletTable {

    public static final class Columns {
        /**
         * Content URI of the buylist table; wallet records are read and written through it.
         */
        public static final Uri MYWALLETURL = Uri.parse("content://com.calsazo.education/buylist");
    }
}
