/*
 * Holds the table name, content URI and reply column keys for a subject's detail list; the URI's
 * last path segment matches TABLE_NAME, and the nested Reply class lists the column keys.
 */
package com.calsazo.education.model;

import android.net.Uri;

/**
 * 主题下的求助页列表模型
 */
public class SubjectDetailTable {
    /**
     * table name
     */
    public static final String TABLE_NAME = "subjectdetaillist";

    /**
     * 主题封装
     */
    public static final class ReplyListColumns {
        /**
         * URI
         */
        public static final Uri REPLYLISTURI = Uri.parse("content://com.calsazo.education/subjectdetaillist");

        /**
         * 主题下的求解回复
         */
        public static class Reply {
            /**
             * Android's CursorAdapter and related adapters require a column named _id.
             */
            public static final String ID = "_id";
            public static final String AUTHOR_ID = "author_id";
            public static final String CONTENT = "content";
            public static final String IMAGE_URL = "image_url";
            public static final String CREATE_TIME = "createtime";
            public static final String LAST_MODIFY = "lastmodify";
        }
    }

}
