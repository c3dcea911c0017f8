/*
 * Response wrapper with an int status, a message and a Praise result.
 */
package com.calsazo.education.model;

public class PraiseMode {

	/**
	 * status : 201 
	 * msg : "" 
	 * result : {}
	 */

	public int status;
	public String msg;
	public Praise result;

}
