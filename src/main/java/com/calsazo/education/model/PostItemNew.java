/*
 * Pairs a topic with its author, and both are created along with the item.
 */
package com.calsazo.education.model;

public class PostItemNew {

    public TopicNew topic = new TopicNew();
    public AuthorNew author = new AuthorNew();
	
}
