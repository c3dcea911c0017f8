/*
 * One report type, made of an integer _id and a name string.
 */
package com.calsazo.education.model;

public class ReportTypeItem {
	
	public int _id;
	public String name;

}
