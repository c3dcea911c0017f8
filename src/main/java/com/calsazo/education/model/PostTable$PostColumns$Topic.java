/*
 * Column-name strings for topic records, covering ids, type, subject, content, author, scores,
 * grade, times, reply counts, image and flags. Every name it shares with
 * ReplyListTable$ReplyListColumns$Reply maps to the same string, such as _id, author_id,
 * createtime and is_accept, except POST_SCORE, which is score here and post_score there.
 */
package com.calsazo.education.model;

public class PostTable$PostColumns$Topic {
	public static final String ID = "_id";
	public static final String TYPE = "type";
	public static final String TOP_TYPE = "top_type";
	public static final String SUBJECT = "subject";
	public static final String CONTENT = "content";
	public static final String URL = "url";
	public static final String AUTHOR_ID = "author_id";
	public static final String BEST_REPLY_USERID = "best_reply_userid";
	public static final String POST_SCORE = "score";
	public static final String GRADE = "grade";
	public static final String CREATE_TIME = "createtime";
	public static final String LAST_MODIFY = "lastmodify";
	public static final String OUTTIME = "outtime";
	public static final String REPLY_COUNT = "reply_count";
	public static final String IMAGE_URL = "image_url";
	public static final String IS_ACCEPT = "is_accept";
	public static final String REPLY_USER_COUNT = "reply_user_count";
	public static final String ISSELF = "isself";
}
