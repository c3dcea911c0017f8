/*
 * Describes one message on a teacher post: who acted (Author), what was written (Data), and the id
 * of the post it belongs to.
 */
package com.calsazo.education.model;

public class DynamicTeacherMessageMo {
	
	public Author author;
	public Data data;
	public long id;
	public long teacher_trend_id;
	public int type; //0-like/up vote, 1-comment 2-reply
	
	public static class Author {
		public int gender;
		public String id;
		public String nickname;
		public String avatarUrl;
	}
	
	public static class Data {
		/**
		 * Data carries its own type and repliedType, separate from the outer type field, and each
		 * is read independently.
		 */
		public int type;
		public int repliedType;
		public String repliedUserName; 
		public String repliedUserId; 
		public String replyId;
		public String content;
		public String imageUrl;
		public long dynamicId;
		public String createTimeListStr;
		public String createTimeDetailStr;
		public boolean canDelete;
		public int status;
		public long createTime;
		public long updateTime;
		public long id;
	}
}
