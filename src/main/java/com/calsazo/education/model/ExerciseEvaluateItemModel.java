/*
 * Holds one user's evaluation of an exercise. The only constructor sets all eight fields, so the
 * class has no no-argument constructor.
 */
package com.calsazo.education.model;

public class ExerciseEvaluateItemModel {
	
	public String id;
	public String user_id;
	public String profile_image_url;
	public String name;
	public int gender;
	public int type;
	public String comment;
	/**
	 * createTime is a primitive long, so it can never be null.
	 */
	public long createTime;
	
	public ExerciseEvaluateItemModel(String id, String user_id, String profile_image_url, String name,
                                     int gender, int type, String comment, long createTime) {
		super();
		this.id = id;
		this.user_id = user_id;
		this.profile_image_url = profile_image_url;
		this.name = name;
		this.gender = gender;
		this.type = type;
		this.comment = comment;
		this.createTime = createTime;
	}
}
