package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * The questions of one exercise set (/payment/api/exercises/questionList).
 */
public class MyQuestionListModel {
	public String msg;
	public int status;
	/**
	 * The set's questions, in the order the reply lists them.
	 */
	public ArrayList<MyQuestionModel> result;

	/**
	 * One question of the set; the list rows bind none of its fields yet.
	 */
	public class MyQuestionModel {
	}
}
