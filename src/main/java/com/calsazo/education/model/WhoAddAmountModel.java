/*
 * Response envelope around WhoAddAmount; status here is a String, not an int.
 */
package com.calsazo.education.model;

public class WhoAddAmountModel {
	public String status;
	public WhoAddAmount result;
	public String msg;
}
