/*
 * Describes one question's answer: id, tag, body as text and as HTML, answer, analysis and an
 * integer subject.
 */
package com.calsazo.education.model;

public class InteractQuestionAnswer {
	public String question_id;
	public String question_tag;
	public String question_body;
	public String question_body_html;
	public String question_answer;
	public String answer_analysis;
	public int subject;
}
