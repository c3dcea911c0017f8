/*
 * Holds a user's support and friend counts, both kept as strings.
 */
package com.calsazo.education.model;

public class FriendUserCount {
	public String supports_count;
	public String friends_count;
}
