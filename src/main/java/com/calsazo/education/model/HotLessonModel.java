package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * Wraps a list of Curriculum entries with an integer status and a message.
 */
public class HotLessonModel {
	public int status;
	public String msg;
	public ArrayList<Curriculum> result;
}
