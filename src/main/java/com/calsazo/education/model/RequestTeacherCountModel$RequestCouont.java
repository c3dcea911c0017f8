/*
 * Result body holding a question id and a student id as strings and teacherCount as an int.
 */
package com.calsazo.education.model;

public class RequestTeacherCountModel$RequestCouont {

	/**
	 * questRealId : "1" 
	 * teacherCount : 3 
	 * studentId : "444614ffee194f1f92d344f881ca2903"
	 */

	public String questRealId;
	public int teacherCount;
	public String studentId;
}
