/*
 * Wraps a GradeId result with an integer status and a message.
 */
package com.calsazo.education.model;

public class GradeIdMode {
	public int status;
	public String msg;
	public GradeId result;
}
