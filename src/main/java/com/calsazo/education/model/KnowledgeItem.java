/*
 * Pairs an integer id with knowledge text; the empty constructor leaves the text null.
 */
package com.calsazo.education.model;

public class KnowledgeItem {
	public int id;
	public String knowledge;

	public KnowledgeItem() {

	}

	public KnowledgeItem(int id, String knowledge) {
		this.id = id;
		this.knowledge = knowledge;
	}
}
