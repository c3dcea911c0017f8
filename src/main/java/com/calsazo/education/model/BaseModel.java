/*
 * Holds the integer status and message that AudioRequestModel extends.
 */
package com.calsazo.education.model;

public class BaseModel {
	public int status;
	public String msg;
}
