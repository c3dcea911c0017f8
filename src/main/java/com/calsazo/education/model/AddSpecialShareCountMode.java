/*
 * Carries a string status and a message, with no result payload.
 */
package com.calsazo.education.model;

public class AddSpecialShareCountMode {
	public String status;
	public String msg;

}
