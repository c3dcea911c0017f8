/*
 * Wraps one FriendDetail as the result, beside a string status and a message.
 */
package com.calsazo.education.model;

public class FriendDetailModel {
	public FriendDetail result;
	public String status;
	public String msg;
}
