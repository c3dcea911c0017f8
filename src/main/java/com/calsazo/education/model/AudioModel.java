/*
 * Describes one audio clip; every field starts at an empty string, zero or false, so none of them
 * is null by default.
 */
package com.calsazo.education.model;

public class AudioModel {
	public String id = "";
	public int gold = 0;
	public int duration = 0;//秒为单位
	public String url = "";
	public String question_id = "";
	//收听是否支付过
	public boolean hasPay = false;
	//试听是否支付过
	public boolean is_pay = false;
	//是否有新的音频
	public boolean hasNewAudio = false;
	//是否有讲解音频
	public boolean hasCommentAudio = false;

}
