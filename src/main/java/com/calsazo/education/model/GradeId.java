/*
 * Carries a single integer grade id, the type of GradeIdMode's result.
 */
package com.calsazo.education.model;

public class GradeId {
	public int edu_grade_id;
}
