/*
 * Holds one chat message's ids, types, content, time, poster and failure details. The only
 * constructor takes all eleven strings in declaration order, so every call passes its arguments by
 * position in that order.
 */
package com.calsazo.education.model;

public class Message {
	public String teacherId;
	public String studentId;
	public String sendMsgUserType;
	public String msgType;
	public String content;
	public String createTime;
	public String posterUrl;
	public String teacherOfferId;
	public String state;
	public String failedType;
	public String failedContent;

	/**
	 * Every parameter is a String, so the compiler cannot catch two swapped arguments such as
	 * teacherId and studentId.
	 */
	public Message(String teacherId, String studentId, String sendMsgUserType, String msgType, String content,
			String createTime, String posterUrl, String teacherOfferId, String state, String failedType,
			String failedContent) {
		this.teacherId = teacherId;
		this.studentId = studentId;
		this.sendMsgUserType = sendMsgUserType;
		this.msgType = msgType;
		this.content = content;
		this.createTime = createTime;
		this.posterUrl = posterUrl;
		this.teacherOfferId = teacherOfferId;
		this.state = state;
		this.failedType = failedType;
		this.failedContent = failedContent;
	}
}
