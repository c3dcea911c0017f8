/*
 * Models an exercise-book detail response, in which status and message wrap an
 * ExerciseAndCommentModel that bundles the exercise, its rating counts and the caller's own
 * comment. Every nested type is a non-static inner class, so creating one requires an enclosing
 * instance.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class ExerciseBookDetailModel {
	
	public int status;
	
	public String msg;
	
	public ExerciseAndCommentModel result;
	
	public class ExerciseAndCommentModel {
		/**
		 * isPay and isConsumer are primitive booleans, so a value that is never set reads as
		 * false.
		 */
		public boolean isPay;
		public boolean isConsumer;
		public ExerciseDetail exercises;
		public CommentModel comment;
		public MyComment myComment;
	}
	public class ExerciseDetail {
		public String exercises_id;
		public String description;
		public int type;
		public String teacher_id;
		public String author;
		public String authorDesc;
		public String name;
		public WhiteBoard whiteboard;
		public String teacher_name;
		public String difficulty;
		public String label;
		/**
		 * Each Knowledges entry pairs a knowledge id with its full Knowlege record.
		 */
		public ArrayList<Knowledges> knowledges;
		public int showPrice; //显示给用户的价格
		public int teacher_star;
		/**
		 * orginPrice, price, expectPrice and showPrice are separate ints, and nothing in this
		 * class derives one from another.
		 */
		public int orginPrice;
		public int price;
		public String progress;
		public int expectPrice;
		public int isFree;  //1---非会员收费   2---会员可免费，非会员收费     3---免费
	}
	
	public class WhiteBoard {
		public String wbId;
		public String videoUrl;
		public String duration;
		public ArrayList<WbUrls> wbUrls;
	}
	
	public class WbUrls {
		public String fileUrl;
		public String fileType;
	}
	
	public class Knowledges {
		public String knowlegeId;
		public Knowlege knowlege;
	}
	
	public class Knowlege {
		public String id;
		public String grade;
		public String gradeStr;
		public String subject;
		public String subjectStr;
		public String knowledge;
	}
	
	/**
	 * Counts for the three rating levels of one exercise.
	 */
	public class CommentModel {
		public String exercisesId;
		public int goodCounts;
		public int midCounts;
		public int badCounts;
	}
	
	public class MyComment {
		public String _id;
		public String comment;
		public int type;
		public String update_at;
		public String teacher_id;
		public String user_id;
		public String exercises_id;
		public String create_at;
	}
}
