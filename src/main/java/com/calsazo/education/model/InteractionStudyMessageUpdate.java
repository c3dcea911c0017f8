/*
 * Holds a message update reply as three plain strings: status, message and result.
 */
package com.calsazo.education.model;

public class InteractionStudyMessageUpdate {
	public String status;
	public String msg;
	public String result;
}
