package com.calsazo.education.model;

/**
 * Holds one teacher's follow flag, id, nickname, name, star rating, identification level and
 * gender code.
 */
public class InteractQuestionTeacher {
	/**
	 * 是否关注
	 */
	public boolean isFollowed;
	/**
	 * 老师id
	 */
	public String id;
	/**
	 * 老师昵称
	 */
	public String nickname;

	public String name;
	/**
	 * 老师星级
	 */
	public int star;
	/**
	 * 老师认证
	 */
	public int teacher_identify;
	/**
	 * 用户性别：0未知，1男，2女
	 */
	public int gender;
}
