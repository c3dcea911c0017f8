/*
 * Holds a question id and its url as strings.
 */
package com.calsazo.education.model;

public class Question {
	
	/**
	 * questionId : "9a510ac239bf45fea50f85a9e1fb0293"
	 * url : "..."
	 */
	
	public String questionId;
	public String url;

}
