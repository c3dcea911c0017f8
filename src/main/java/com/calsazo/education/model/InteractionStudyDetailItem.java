/*
 * Holds one message row joined with teacher and offer details and read flags; every field is a
 * string, including the times and read markers.
 */
package com.calsazo.education.model;

public class InteractionStudyDetailItem {
	public String id;
	public String teacherId;
	public String studentId;
	public String createTime;
	public String sendMsgUserType;
	public String msgType;
	public String content;
	public String teacherImgUrl;
	public String teacherName;
	public String teacherOfferId;
	public String teacherOfferType;
	public String isRead;
	public String isStudentRead;
	public String updateTime;

}
