/*
 * Response wrapper with an int status, a message and a RegisterResult body.
 */
package com.calsazo.education.model;

public class RegisterModel {

	/**
	 * status : 200 
	 * msg : ""
	 * result : {} 
	 */

	public int status;
	public String msg;
	public RegisterModel$RegisterResult result;
}
