/*
 * Records one request's id, time and has_quest value, all kept as strings.
 */
package com.calsazo.education.model;

public class FromRequest {
	public String request_id;
	public String time;
	public String has_quest;
}
