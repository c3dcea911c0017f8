package com.calsazo.education.model;

public class InteractQuestionAudio {
	public String id;
	public String question_id;
	public String teacher_id;
	public String name;
	/**
	 * 0解答 1讲解 2...
	 */
	public int type;
	public String url;
	/**
	 * 白板指示 0 白板，1手写笔
	 */
	public int wb_type;
	/**
	 * 是否给了老师留言语音
	 */
	public boolean hasCommentAudio;
	public int duration;
	/**
	 * 营销音频标签 0 非营销音频 1 营销音频带金锭 2 营销音频不带金锭
	 */
	public int gold;
	/**
	 * order_id is a String here but an int in MediaV2DataModel.AudioItem.
	 */
	public String order_id;
	/**
	 * teacher_id对应老师的真实id
	 */
	public String org_teacher_id;
}
