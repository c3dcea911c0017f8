/*
 * Holds the last support time and a can_support value, both as strings.
 */
package com.calsazo.education.model;

public class RankSupport {

	public String last_support_time;
	public String can_support;
	
}
