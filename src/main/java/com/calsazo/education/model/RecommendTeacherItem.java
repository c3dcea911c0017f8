package com.calsazo.education.model;

/**
 * A recommended teacher and whether this user already follows them.
 */
public class RecommendTeacherItem {
	
	/**
	 * teacherId : 514529f708979936321fa0fd 
	 * avatarUrl : ...
	 * grades : 学前 
	 * subjects : 学前 
	 * isOrg : true  是否是机构教师
	 * id : 30004 
	 * isFollowed : true 是否已经关注
	 * nick : ...
	 * followedNum : 22
	 */

	public String teacherId;
	public String avatarUrl;
	public String grades;
	public String subjects;
	public boolean isOrg;
	public int id;
	public boolean isFollowed;
	public String nick;
	public int followedNum;

}
