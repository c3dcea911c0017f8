package com.calsazo.education.model;

import java.util.ArrayList;

public class GradeWhole {
	public int type; // type = 1为知识点，type = 0 为年级科目 ; type = 2 为知识点，返回值
												// 是String
	// type = 3 为知识点，返回值是int
	public ArrayList<GradeItem> result;
	/**
	 * status is a String here, while type above is an int.
	 */
	public String status;
	public String msg;
}
