/*
 * Holds a string status, a message and a list of chapters.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class ChapterModel {
	public String status;
	public String msg;
	public ArrayList<ChapterItem> result;
	

}
