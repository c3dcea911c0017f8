/*
 * Pairs an integer status and message with a string-keyed map of FriendContactItem records, each
 * holding one contact's profile and two friend flags.
 */
package com.calsazo.education.model;

import java.util.HashMap;

public class FriendContactsModel {
	public static class FriendContactItem {
		public String loginname;
		public String mobile;
		public String user_id;
		public String profile_image_url;
		public int gender;
		public String edu_school;
		public String edu_grade;
		public boolean is_friend;
		public boolean is_quested;
	}

	public HashMap<String, FriendContactItem> result;
	public int status;
	public String msg;
}
