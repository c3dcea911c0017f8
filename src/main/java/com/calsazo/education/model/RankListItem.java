/*
 * Holds one ranked user's profile and counters, all stored as strings. It is Serializable, and the
 * fixed serialVersionUID keeps serialized copies readable after compatible changes to the class.
 */
package com.calsazo.education.model;

import java.io.Serializable;

public class RankListItem implements Serializable {

	private static final long serialVersionUID = 111L;

	public String user_id;
	
	public String loginname;
	
	public String enter_topic_count;
	
	public String supports_count;
	
	public String friends_count;
	
	public String edu_school;
	
	public String edu_grade;
	
	public String profile_image_url;
	
	public String gender;
	
	public String is_friend;
	
	public String follow_count;
	
	public String buy_exersize_count;
	
}
