/*
 * Matches GradeItem but with an integer id; the empty constructor leaves _id at zero.
 */
package com.calsazo.education.model;

public class GradeNewItem {
	public int _id;
	public String name;

	public GradeNewItem() {
	}

	public GradeNewItem(int id, String name) {
		this._id = id;
		this.name = name;
	}
}
