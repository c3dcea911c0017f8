/*
 * Defines the InteractionDetail table's name, content URI and message column names, plus a
 * projection array for queries. Message.ID reuses the platform's BaseColumns._ID, so the id column
 * is named _id.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.provider.BaseColumns;

public class InteractionDetailTable {
	
	public static final String TABLE_NAME = "InteractionDetail";
	
	public final static class Columns {
		/**
		 * The path segment repeats TABLE_NAME.
		 */
		public static final Uri INTERACTIONDETAILURI = Uri.parse("content://com.calsazo.education/InteractionDetail");
		
		public static class Message {
			public static final String ID = BaseColumns._ID;
			public static final String TEACHER_ID = "teacherId";
			public static final String STUDENT_ID = "studentId";
			public static final String SEND_MSG_USER_TYPE = "sendMsgUserType";
			public static final String MSG_TYPE = "msgType";
			public static final String CONTENT = "content";
			public static final String CREATE_TIME="createTime";
			public static final String TEACHER_OFFER_ID = "teacherOfferId";
			public static final String STATE = "state";
			public static final String POSTER_URL = "posterUrl";
			public static final String FAILEDTYPE = "failedType";
			public static final String FAILED_CONTENT = "failedContent";
		}
		
		/**
		 * Lists eleven of the twelve Message columns and leaves out TEACHER_OFFER_ID, so a cursor
		 * built from this array has no such column. Cursor indexes follow this array order: index
		 * 7 is posterUrl, index 8 is state and index 10 is failedContent.
		 */
		public static String[] queryColumn = new String[]{
			Message.ID,Message.TEACHER_ID,Message.STUDENT_ID,Message.SEND_MSG_USER_TYPE,Message.MSG_TYPE,Message.CONTENT,Message.CREATE_TIME,Message.POSTER_URL,Message.STATE,Message.FAILEDTYPE,Message.FAILED_CONTENT
		};
	}
}
