/*
 * Pairs an integer grade id with its grade name.
 */
package com.calsazo.education.model;

public class ReturnGrade {
	
	/**
	 * edu_grade_id : 2
	 * edu_grade : 小五
	 */
	
	public int edu_grade_id;
	public String edu_grade;

}
