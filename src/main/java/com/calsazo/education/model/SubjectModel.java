/*
 * Combines the subjects table schema (name, content URI, columns, sort order) with a status,
 * message and list of subjects.
 */
package com.calsazo.education.model;

import android.net.Uri;

import java.util.ArrayList;

public class SubjectModel {
    /**
     * table name
     */
    public static final String TABLE_NAME = "subjects";
    public int status;
    public String msg;
    /**
     * Inside this class SubjectItem resolves to the nested SubjectModel.SubjectItem below, not the
     * package's top-level SubjectItem, so these entries carry an int subjectId.
     */
    public ArrayList<SubjectItem> result;

    public static final class Columns {
        public static final Uri URI = Uri.parse("content://com.calsazo.education/subjects");
        public static final String _ID = "_id";
        public static final String SUBJECT_ID = "subjectID";
        /**
         * Expands to "subjectID ASC", ascending by subject id.
         */
        public static final String SORT_ORDER = SUBJECT_ID + " ASC";
        public static final String STATUS = "status";
        public static final String NAME = "name";
        public static final String DESCRIPTION = "description";
        public static final String IMAGE_URL = "imageUrl";
        public static final String ORDER_ID = "ordId";
    }

    /**
     * Non-static inner class: creating one with new needs an enclosing SubjectModel instance, as
     * in model.new SubjectItem().
     */
    public class SubjectItem {
        public String _id;
        public int subjectId;
        public int status;
        public String name;
        public int drawable;
        public int drawable_gray;
        public String description;
        public String imageUrl;
        public int orderId;
        public String _class;
    }
}
