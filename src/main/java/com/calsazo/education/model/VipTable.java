/*
 * Names the viplist table, its columns and its content URI. Each column name matches a field of
 * VipHistoryModel.VipItem, so an item's values map to row columns under the same names.
 */
package com.calsazo.education.model;

import android.net.Uri;

public class VipTable {
    public static final String TABLE_NAME = "viplist";

    public static final class Columns {

        public static final String _ID = "_id";
        public static final String VIP_PAYTYPE = "payType";
        public static final String VIP_DURATIONDESC = "durationDesc";
        public static final String VIP_SALESMOBILE = "salesMobile";
        public static final String VIP_TEACHERNAME = "teacherName";
        public static final String VIP_TIME = "time";
        public static final String VIP_SALESNAME = "salesName";
        public static final String VIP_TEACHERMOBILE = "teacherMobile";
        public static final String VIP_GOLDTYPE = "goldType";
        public static final String VIP_PAY = "pay";
        public static final String VIP_FEEPERHOURDESC = "feePerHourDesc";
        public static final String VIP_DESCRIPTION = "description";

        /**
         * The URI path segment matches TABLE_NAME. Unlike the URI constants of the video tables,
         * this one is named VIPURL.
         */
        public static final Uri VIPURL = Uri.parse("content://com.calsazo.education/viplist");

    }
}
