package com.calsazo.education.model;

public class FriendRelation {
	public String user_id;
	/**
	 * The flag is kept as text; test it by its string value, not as a boolean.
	 */
	public String isFriend; // true 已经是朋友，false 尚未建立好友关系
}
