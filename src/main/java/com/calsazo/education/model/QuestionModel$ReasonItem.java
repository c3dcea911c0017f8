/*
 * One reason entry with its text in detail, tied to the QuestionModel it was built with.
 */
package com.calsazo.education.model;

public class QuestionModel$ReasonItem {
	final QuestionModel questionModel;
    public String detail;

	public QuestionModel$ReasonItem(QuestionModel questionModel) {
		this.questionModel = questionModel;
	}
}
