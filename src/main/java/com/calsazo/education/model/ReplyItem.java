package com.calsazo.education.model;

/**
 * A reply with its author and support flag.
 */
public class ReplyItem {


	/**
	 * reply : {...}
	 * author : {} 
	 * support : false
	 */

	public Post reply;
	public Author author;
	public boolean support;

}
