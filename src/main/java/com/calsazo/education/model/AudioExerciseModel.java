/*
 * Holds an integer status, a message and a map from string keys to lists of audio exercises. Each
 * exercise carries set, teacher, price and payment details.
 */
package com.calsazo.education.model;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioExerciseModel {
	public int status;
	public String msg;
	/**
	 * Starts as null, so code reading it must check for null first.
	 */
	public HashMap<String, ArrayList<AudioExercise>> result = null;

	public class AudioExercise {

		public int type;
		public String name;
		public String setId;
		public String description;
		public ArrayList<String> grades;
		public String fomatted_grade;
		public String teacherId;
		public String audioId;
		public int auidio_index;
		public int price;
		public int comment_count;
		public int media_type;
		public String teacherNickname;
		public String teacherName;
		public int    teacherGender;
		public String teacherAvatarUrl;
		public boolean isLastItem = false;
		public boolean is_pay;

	    public String phoneNumber;

	}
}
