/*
 * Holds an integer status, a message and a plain string result.
 */
package com.calsazo.education.model;

public class BuyModel {
	public int status;
	public String msg;
	public String result;

}
