/*
 * Wraps a list of ExercisesListMsg records with status and message strings.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class ExerciseListResultModel {
	public String msg;
	
	public ArrayList<ExercisesListMsg>  result;

	public String status;
}
