/*
 * Holds only an integer status and a message, with no result payload.
 */
package com.calsazo.education.model;

public class InviteModel {
	public int status;
	public String msg;
}
