/*
 * Response wrapper with a string status, a message and a MessageContent result.
 */
package com.calsazo.education.model;

public class PostMessageListMode {
	
	public String status;
	public String msg;
	public MessageContent result;
	
}
