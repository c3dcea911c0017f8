/*
 * Holds one friend count, kept as a string rather than a number.
 */
package com.calsazo.education.model;

public class AllFriendsCount {
	public String friends_count;
	
}
