/*
 * Response wrapper with an int status, a message and a RequestCouont result body.
 */
package com.calsazo.education.model;

public class RequestTeacherCountModel {
	
	/**
	 * status : 204 
	 * msg : ""
	 * result : {...} 
	 */

	public int status;
	public String msg;
	public RequestTeacherCountModel$RequestCouont result;
}
