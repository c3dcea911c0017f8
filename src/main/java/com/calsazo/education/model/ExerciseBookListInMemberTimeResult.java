/*
 * Wraps one page of exercise-book items, with the total count and page number, under a status and
 * message.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class ExerciseBookListInMemberTimeResult {
	public String msg;
	public int status;
	public ExerciseBookListInMemberTimeModel result;
	
	public class ExerciseBookListInMemberTimeModel {
		public int totalcount;
		public int pageno;
		public ArrayList<BdExerciseBookItem> data;
	}
}
