/*
 * Response with only a status and a message, both strings.
 */
package com.calsazo.education.model;

public class RemoveFriendRelationModel {
	
	public String status;
	public String msg;
	
}
