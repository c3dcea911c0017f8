/*
 * Wraps one audio-and-board record with an integer status and message; question_id and order_id
 * default to 0, and the three Boolean flags default to false.
 */
package com.calsazo.education.model;

public class AudioAndBoardModel {
	public int status;
	public String msg;
	public AudioAndBoardInfo result;

	public static class AudioAndBoardInfo {

		public String id;
		public String name;
		public String teacher_id;
		public String url;
		public int duration;
		public int gold;
		//任务订单号
		public long question_id = 0;
		public long order_id = 0;
		public int type;
		public Boolean is_pay = false;
		public Boolean hasNewAudio = false;//是否有新的音频
		public Boolean hasCommentAudio = false;//是否有讲解音频

	}

}
