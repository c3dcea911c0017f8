package com.calsazo.education.model;

/**
 * One audio answer with its gold price and teacher rating.
 */
public class QuestionMoreMediasResult$MediaModel {
	final QuestionMoreMediasResult this$0;
	public String id;
	public int gold;
	public String media_text;
	public int type;
	public String teacher_name;
	public String teacher_id;
	public String rate_type;
	public String comment_rate;

	public QuestionMoreMediasResult$MediaModel(QuestionMoreMediasResult this$0) {
		this.this$0 = this$0;
	}
}
