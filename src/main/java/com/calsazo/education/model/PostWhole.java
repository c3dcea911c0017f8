/*
 * Response wrapper with a string status, a message and a PostAll result.
 */
package com.calsazo.education.model;

public class PostWhole {

	public String status;
	public String msg;
	public PostAll result;

}
