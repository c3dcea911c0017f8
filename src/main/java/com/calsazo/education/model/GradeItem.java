/*
 * Holds a grade's string id and name; the no-argument constructor leaves both null.
 */
package com.calsazo.education.model;

public class GradeItem {
	public String _id;
	public String name;

	public GradeItem() {

	}

	public GradeItem(String id, String name) {
		this._id = id;
		this.name = name;
	}
}
