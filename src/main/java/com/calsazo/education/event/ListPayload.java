/*
 * Bundles a string list with a position, a message, a title and a loaded flag.
 */
package com.calsazo.education.event;

import java.util.ArrayList;

public final class ListPayload {
	public ArrayList<String> items;
	
	public int position;
	public String message;
	public String title;
	public boolean loaded;
} // ListPayload
