/*
 * Pairs a topic id with an integer count for a praise request.
 */
package com.calsazo.education.model;

public class PraiseRequest {
	
	public String topic_id;
	public int count;
	
}
