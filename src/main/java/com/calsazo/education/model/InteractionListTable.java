/*
 * Defines the InteractionList table: its name, content URI and column names grouped by what they
 * describe, plus two projection arrays. queryColumnForList takes the offer id and the text and
 * photo send-state columns, while queryColumnForDetail adds student, teacher and offer details and
 * the follow flag.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.provider.BaseColumns;

public class InteractionListTable {
    public static final String TABLE_NAME = "InteractionList";

    public final static class Columns {
        public static final Uri INTERACTIONLISTURI = Uri.parse("content://com.calsazo.education/InteractionList");

        /**
         * Stored as a top-level column, and only the detail projection reads it.
         */
        public static final String IS_FOLLOWED = "isFollowed";

        public static class Subject {
            /**
             * Same column name as TeacherOffer.TEACHER_OFFER_ID, so both constants address one
             * column.
             */
            public static final String TEACHER_OFFER_ID = "teacherOfferId";
            /**
             * Equals BaseColumns._ID, so the row id column is named _id; neither projection
             * includes it.
             */
            public static final String ID = BaseColumns._ID;
        }

        public static class Student {
            public static final String STUDENT_ID = "studentId";
            public static final String STUDENT_NAME = "studentName";
            public static final String STUDENT_IMAGE_URL = "studentImgUrl";
        }

        public static class Teacher {
            public static final String TEACHER_ID = "teacherId";
            public static final String TEACHER_NAME = "teacherName";
            public static final String TEACHER_IMAGE_URL = "teacherImgUrl";

        }

        public static class TeacherOffer {
            public static final String TEACHER_OFFER_ID = "teacherOfferId";
            public static final String TEACHER_OFFER_TYPE = "teacherOfferType";
            public static final String TEACHER_OFFER_DESC = "teacherOfferDesc";
            /**
             * Defined here but absent from both projection arrays.
             */
            public static final String IMAGE_ID = "imageId";
        }

        /**
         * Text and photo each pair a content column with a state column.
         */
        public static class SendStatus {
            public static final String TEXT = "text";
            public static final String TEXTSTATE = "text_state";
            public static final String PHOTOPATH = "photo_path";
            public static final String PHOTOSTATE = "photo_state";
        }

        /**
         * Five columns: cursor index 0 is teacherOfferId, and indexes 1 to 4 are text, text_state,
         * photo_path and photo_state.
         */
        public static String[] queryColumnForList = {
                TeacherOffer.TEACHER_OFFER_ID,
                SendStatus.TEXT, SendStatus.TEXTSTATE,
                SendStatus.PHOTOPATH, SendStatus.PHOTOSTATE
        };

        /**
         * Fourteen columns in this order: student at indexes 0 to 2, teacher at 3 to 5, offer at 6
         * to 8, send status at 9 to 12 and isFollowed at 13.
         */
        public static String[] queryColumnForDetail = {
                Student.STUDENT_ID, Student.STUDENT_NAME, Student.STUDENT_IMAGE_URL,
                Teacher.TEACHER_ID, Teacher.TEACHER_NAME, Teacher.TEACHER_IMAGE_URL,
                TeacherOffer.TEACHER_OFFER_ID, TeacherOffer.TEACHER_OFFER_TYPE, TeacherOffer.TEACHER_OFFER_DESC,
                SendStatus.TEXT, SendStatus.TEXTSTATE,
                SendStatus.PHOTOPATH, SendStatus.PHOTOSTATE,
                IS_FOLLOWED
        };
    }
}
