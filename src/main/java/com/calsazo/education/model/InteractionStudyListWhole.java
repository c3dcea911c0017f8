/*
 * Wraps a list of InteractionStudyListItem with a string status and a message.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class InteractionStudyListWhole {
	public String status;
	public String msg;
	public ArrayList<InteractionStudyListItem> result;
}
