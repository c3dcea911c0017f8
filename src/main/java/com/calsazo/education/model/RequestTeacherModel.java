/*
 * Response that carries only an int status and a message.
 */
package com.calsazo.education.model;

public class RequestTeacherModel {
	
	/**
	 * status : 203 
	 * msg : ""
	 */
	
	public int status;
	public String msg;

}
