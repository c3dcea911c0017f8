/*
 * Holds a request id and its time, both as strings.
 */
package com.calsazo.education.model;

public class RequestDetail {
	
	public String request_id;
    public String time;
    
}
