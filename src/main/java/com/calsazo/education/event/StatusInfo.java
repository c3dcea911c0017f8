/*
 * Groups an int code, a message string and an enabled flag.
 */
package com.calsazo.education.event;

public final class StatusInfo {
	public int     code;
	public String  message;
	public boolean enabled;
}
