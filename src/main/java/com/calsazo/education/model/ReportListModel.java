/*
 * Response wrapper with an int status, a message and a list of report types.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class ReportListModel {
	
	/**
	 * _id : NumberInt(1)
	 * name : "政治谣言"
	 */
	
	public int status;
	public String msg;
	public ArrayList<ReportTypeItem> result;

}
