package com.calsazo.education.model;

/**
 * Response wrapper for extra audio answers.
 */
public class QuestionMoreMediasResult {
	public int status;
	public String msg;
	public QuestionMoreMediasResult$MediasWithSumModel result;
}
