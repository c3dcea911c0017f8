package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * Teacher list response; isUpdate is set locally and is not part of the sample body.
 */
public class RecommendTeachers {
	
	/**
	 * status : 202 
	 * msg : ""
	 * result : [
	 *     { teacherId : "514529f708979936321fa0fd", avatarUrl : "...", grades : "学前", subjects : "学前", isOrg : true, id : 30004, isFollowed : true, nick : "...", followedNum : 22 }
	 * ] 
	 */

	public int status;
	public String msg;
	public ArrayList<RecommendTeacherItem> result;
	
	//表明需要更新
	public boolean isUpdate;

}
