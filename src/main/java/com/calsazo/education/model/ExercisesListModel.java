/*
 * Wraps a page number and a list of exercise-book items with status and message strings.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class ExercisesListModel {

	public String msg;
	
	public String status;
	
	public int pageNo;
	
	public ArrayList<BdExerciseBookItem> result;
}
