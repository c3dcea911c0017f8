package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * Response listing the user's query history; TABLE_NAME also names the local table.
 */
public class QueryModel {
	
    public static final String TABLE_NAME = "query";
	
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
