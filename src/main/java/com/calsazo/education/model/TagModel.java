package com.calsazo.education.model;

import android.net.Uri;

public class TagModel {
    /**
     * table name
     */
    public static final String TABLE_NAME = "tags";

    /**
     * The order field maps to the tag_order column, since order is a reserved SQL word.
     */
    public int _id;
    public int type;
    public int parent_id;
    public String name;
    public String url;
    public String label;
    public int order;

    /**
     * Tags sort by tag_order descending, so a larger value is listed first.
     */
    public static final class Columns {
        public static final Uri URI = Uri.parse("content://com.calsazo.education/tags");
        public static final String _ID = "_id";
        /**
         * url
         * <P>Type: TEXT</P>
         */
        public static final String URL = "url";

        /**
         * tag name
         * <P>Type: TEXT</P>
         */
        public static final String NAME = "name";

        /**
         * tag parent id
         * <P>Type: INTEGER</P>
         */
        public static final String PARENT_ID = "parent_id";

        /**
         * order of tag(bigger will front)
         * <P>Type: INTEGER</P>
         */
        public static final String ORDER = "tag_order";

        /**
         * sort order
         */
        public static final String SORT_ORDER = ORDER + " DESC";

        /**
         * the Primary key
         * <P>Type: TEXT</P>
         */
        public static final String COLUMN_ID = "_cid";

        /**
         * tag type
         * <P>Type: TEXT</P>
         */
        public static final String TYPE = "type";
        /**
         * tag label
         * <P>Type: TEXT</P>
         */
        public static final String LABEL = "label";

    }
}
