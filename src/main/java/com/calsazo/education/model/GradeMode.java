/*
 * Wraps a ReturnGrade result with an integer status and a message.
 */
package com.calsazo.education.model;

public class GradeMode {
	public int status;
	public String msg;
	public ReturnGrade result;
}
