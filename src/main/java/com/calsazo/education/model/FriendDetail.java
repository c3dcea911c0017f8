/*
 * Groups one friend's profile, counts, latest topic and support flag, with follow and topic counts
 * kept as strings.
 */
package com.calsazo.education.model;

public class FriendDetail {
	public FriendUserInfo user_info;
	public FriendUserCount user_count;
	public LastTopic lastTopic;
	public FriendSupport support;
	public String followCount;
	public String topicCount;
}
