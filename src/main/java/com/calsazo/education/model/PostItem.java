package com.calsazo.education.model;

/**
 * A topic or reply bundled with its author and this user's support flag.
 */
public class PostItem {

	/**
	 * topic : {...} 
	 * author : {} 
	 * reply : {} 
	 * support : false
	 */

	public Post topic;
	public Post reply;

	public Author author;
	
	public boolean support;

}
