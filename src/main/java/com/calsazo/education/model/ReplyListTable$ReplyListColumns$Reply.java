/*
 * Column-name strings for reply records; each matches the same-named constant in
 * PostTable$PostColumns$Topic except POST_SCORE, which is post_score here and score there.
 */
package com.calsazo.education.model;

public class ReplyListTable$ReplyListColumns$Reply {
	public static final String ID = "_id";
	public static final String AUTHOR_ID = "author_id";
	public static final String BEST_REPLY_USERID = "best_reply_userid";
	public static final String POST_SCORE = "post_score";
	public static final String CREATE_TIME = "createtime";
	public static final String LAST_MODIFY = "lastmodify";
	public static final String CONTENT = "content";
	public static final String IMAGE_URL = "image_url";
	public static final String IS_ACCEPT = "is_accept";
}
