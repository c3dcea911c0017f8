/*
 * Holds one exchanged message with ids, sender and message types, content, createTime and
 * showTime, all as strings.
 */
package com.calsazo.education.model;

public class InteractionMessage {
	public String id;
	public String teacherId;
	public String studentId;
	public String createTime;
	public String sendMsgUserType;
	public String showTime;
	public String msgType;
	public String content;
}
