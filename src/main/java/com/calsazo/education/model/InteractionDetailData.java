package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * Bundles student, teacher and offer with a string follow flag and the list of exchanged messages.
 */
public class InteractionDetailData {
	public Student student;
	public Teacher teacher;
	public TeacherOffer teacherOffer;
	public String isFollowed; // 1 :已关注 0 : 未关注
	public ArrayList<InteractionMessage> learnMessages;
}
