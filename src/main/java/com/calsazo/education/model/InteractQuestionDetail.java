/*
 * Wraps an InteractQuestionResult with an integer status and a message, forming the outer layer of
 * this nesting.
 */
package com.calsazo.education.model;

public class InteractQuestionDetail {

	/**
	 * 状态码
	 */
	public int status;
	/**
	 * 状态描述
	 */
	public String msg;

	/**
	 * InteractQuestionResult
	 */
	public InteractQuestionResult result;

}
