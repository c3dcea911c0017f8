package com.calsazo.education.model;

/**
 * One complaint reason shown for a question.
 */
public class QuestionModel$ReasonItem {
	final QuestionModel this$0;
    public String detail;

	public QuestionModel$ReasonItem(QuestionModel this$0) {
		this.this$0 = this$0;
	}
}
