/*
 * Wraps a status code, message text and a list of teacher-post messages.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class DynamicTeacherMessageArrMo {
	public String msg;
	public int status;
	public Result result;

	public static class Result extends ArrayList<DynamicTeacherMessageMo> { }
}
