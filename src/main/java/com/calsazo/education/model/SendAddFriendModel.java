/*
 * Response with a status and a message, both kept as strings.
 */
package com.calsazo.education.model;

public class SendAddFriendModel {
	
	public String status;
	public String msg;

}
