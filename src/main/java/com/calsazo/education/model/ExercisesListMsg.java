/*
 * Holds one exercise entry with its ids, LaTeX text and an attached MediaModel.
 */
package com.calsazo.education.model;

public class ExercisesListMsg {
	public	String orderNo;	
	public String	id;
	public boolean	goodTag;
	public String	latex;
	public String	audioId;
	public int	audioType;
	public int	feudAnswerDetailId;
	public String	questionId;
	public String	updateTime;
	public String	setId;
	public MediaModel	media;
	public String createTime;
	public String imageId;
	
	/**
	 * MediaModel is a non-static inner class; it keeps the subject both as an int and as text, and
	 * the duration as an int.
	 */
	public class MediaModel {
		public int	subject;
		public int	type;
		public int	wbType;
		public String	url;
		public String	subjectText;
		public int	duration;
		public String	id;
	}
}
