/*
 * Response wrapper with an int status, a message and a string result.
 */
package com.calsazo.education.model;

public class SalesCodeCreatedModel {
	
	/**
	 * status : 205 
	 * msg : ""
	 * result : 1000000231418902
	 */
	
	public int status;
	public String msg;
	public String result;

}
