/*
 * Wraps a status and message around totalNum and a list of evaluation items.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class ExerciseEvaluateModel {
	
	public int status;
	
	public String msg;
	
	public ExerciseEvaluateResultModel result;
	
	public class ExerciseEvaluateResultModel {
		public int totalNum; 
		public ArrayList<ExerciseEvaluateItemModel> data;
	}

}
