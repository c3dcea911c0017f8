/*
 * Holds one user's profile fields; every field, including gender and the friend flag, is a string.
 */
package com.calsazo.education.model;

public class FriendUserInfo {
	public String edu_grade;
	public String loginname;
	public String edu_school;
	public String profile_image_url;
	public String user_id;
	public String is_friend; // true 已经是好友关系，false 非好友关系
	public String gender;
}
