package com.calsazo.education.model;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Response listing the user's query history; TABLE_NAME also names the local table.
 */
public class QueryModel {
	
    public static final String TABLE_NAME = "query";

	/**
	 * Column names for the query table; the URI path comes from QueryModel.TABLE_NAME.
	 */
	public static final class Columns {
		/** The content:// style URL for this table */
		public static final Uri URI = Uri.parse("content://com.calsazo.education/" + QueryModel.TABLE_NAME);

		/** Row ID */
		public static final String _ID = "_id";
		public static final String KIND = "kind";
		public static final String CONTENT = "content";
		public static final String STATUS = "status";
		public static final String STATUS_CODE = "statusCode";
		public static final String TIME_STAMP = "timeStamp";
		public static final String IMAGE_UUID = "image_uuid";
		public static final String IMAGE_URL = "image_url";
		/** Row SORT_ORDER */
		public static final String SORT_ORDER = "timestamp DESC";
	}
	
	/**
	 * status : 205 
	 * msg : ""
	 * result : [
	 *     kind : "AnswerResult"
	 *     content : "6+6+0"
	 *     status : "已问"
	 *     statusCode : 501
	 *     timeStamp : 1379899024000
	 *     image_uuid : 1234567890
	 *     image_url : ""
	 * ]
	 */
	public int status;
	public String msg;
	public ArrayList<AnswerModel> result;
	
	public QueryModel() {
		
	}

}
