/*
 * Holds one topic record with ids, author, image, status, counts and timestamps; every field is a
 * string, the counts included.
 */
package com.calsazo.education.model;

public class LastTopic {
	public String check;
	public String __v;
	public String _id;
	public String image_url;
	public String operator;
	public String createtime;
	public String operate_time;
	public String reply_count;
	public String lastmodify;
	public String status;
	public String tag_id;
	public String author_id;
	public String support_count;
	public String content;
}
