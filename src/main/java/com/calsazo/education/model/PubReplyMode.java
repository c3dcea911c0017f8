/*
 * Reply data holding untyped content, the creation time as a long, and the author's id and mobile.
 */
package com.calsazo.education.model;

public class PubReplyMode {
	public Object content;
	public long create_at;
	public String author_id;
	public String author_mobile;
	
}
