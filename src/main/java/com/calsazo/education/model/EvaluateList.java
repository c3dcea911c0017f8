/*
 * Pairs a status string and message text with a list of EvaluateListItem entries.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class EvaluateList {
	
	public String msg;
	
	public ArrayList<EvaluateListItem> result;

	public String status;
}
