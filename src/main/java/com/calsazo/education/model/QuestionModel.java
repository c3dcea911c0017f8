/*
 * Holds one question's record: its ids, search type, image id and path, create and update times,
 * audio and payment flags, and a list of reason items.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class QuestionModel {

	/**
	 * id : "6660896"
	 * search_type : 1
	 * create_time : NumberInt(1385529761)
	 * update_time : NumberInt(1385529761)
	 * reason : ['知识点定位有误','图像严重损坏','免费答疑未提供/极慢','播放音频损坏','没有播放音频','免费答疑过程中出现打断/退出应用/语音中断','其他']
	 */

	public int search_type;
	public int id;
	public boolean hasAudio;
	public boolean isPay;
	public String image_id;
	public String image_path;
	public long create_time;
	public long update_time;
	public String from;
	public boolean hasNewAudio;
	public String newAudioQuestionId;
	public int audioType;
	public boolean isNew;
	/**
	 * Each item holds its reason text in detail.
	 */
	public ArrayList<QuestionModel$ReasonItem> reason;
}
