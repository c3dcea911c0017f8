/*
 * Subject id and name as strings; the empty constructor leaves both null.
 */
package com.calsazo.education.model;

/**
 * Subject row model
 */
public class SubjectItem{
	public SubjectItem() {
	}
	public SubjectItem(String idStr, String nameStr) {
		this.subjectId = idStr;
		this.name = nameStr;
	}
	public String subjectId;
	public String name;
}
