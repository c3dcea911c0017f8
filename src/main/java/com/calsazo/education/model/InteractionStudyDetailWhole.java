/*
 * Wraps an InteractionDetailData result with a string status and a private message field.
 */
package com.calsazo.education.model;

public class InteractionStudyDetailWhole {
	public String status;
	private String msg;
	public InteractionDetailData result;
}
