package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * One page of the exercise sets the user bought.
 */
public class MySubjectBookModel {
	public String msg;
	public int status;
	public MySubjectBookPage result;

	/**
	 * One page of bought sets, with the paging numbers the reply carries.
	 */
	public class MySubjectBookPage {
		public int totalcount;
		public int pageno;
		public ArrayList<BdExerciseBookItem> data;
	}
}
