/*
 * Tags a KnowledgeResult with an integer type; the constructor stores both as given, without
 * checks.
 */
package com.calsazo.education.model;

public class KnowledgeResultWithType {

	public KnowledgeResult originModels;
	public int type;

	public KnowledgeResultWithType(KnowledgeResult models, int type) {
		this.originModels = models;
		this.type = type;
	}
}
