/*
 * Pairs a string status and message with one AllFriendsCount result object.
 */
package com.calsazo.education.model;

public class AllFriendsCountModel {
	public String status;
	public String msg;
	public AllFriendsCount result;
	
}
