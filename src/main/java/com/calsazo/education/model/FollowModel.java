/*
 * Carries the result of a follow request: status, message, a result string and the isFollow flag.
 */
package com.calsazo.education.model;

public class FollowModel {
	
	public String msg;
	
	public int status;
	
	public String result;
	
	public boolean isFollow;

}
