/*
 * User data made up of mobile, user agent, cookie, token and a membership flag.
 */
package com.calsazo.education.model;

public class QuestionDetailUserInfo {
	
	public String mobile;
	public String userAgent;
	public String cookie;
	public String token;
	public boolean isMember;

}
