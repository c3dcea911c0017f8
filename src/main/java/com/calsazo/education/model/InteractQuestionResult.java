package com.calsazo.education.model;

import java.util.ArrayList;

/**
 * Gathers separate answer, audio and teacher lists plus a payment flag; nothing here ties an audio
 * to a teacher except the id fields the items carry.
 */
public class InteractQuestionResult {

	/**
	 * question 题库
	 */
	public ArrayList<InteractQuestionAnswer> answers;

	/**
	 * 音频列表
	 */
	public ArrayList<InteractQuestionAudio> audios;

	/**
	 * 老师详情
	 */
	public ArrayList<InteractQuestionTeacher> teacher;
	/**
	 * 是否付费了
	 */
	public boolean isPay;

}
