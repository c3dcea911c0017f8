/*
 * Wraps a list of KnowledgeItem with an integer status and a message.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class KnowledgeModel {
	public int status;
	public String msg;
	public ArrayList<KnowledgeItem> result;
}
