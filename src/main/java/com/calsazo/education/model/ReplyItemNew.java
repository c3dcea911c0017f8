/*
 * Pairs a reply with its author, and both are created along with the item.
 */
package com.calsazo.education.model;

public class ReplyItemNew {


	/**
	 * reply : {...}
	 * author : {}
	 */
    public Reply reply = new Reply();
    public AuthorNew author = new AuthorNew();

}
