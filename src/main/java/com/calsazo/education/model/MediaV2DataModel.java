/*
 * Models a media reply whose result item holds two flags and a list of audio items, each of which
 * may carry teacher details. TeacherItem, AudioItem and MediaV2DataModelItem are static nested
 * classes, but each takes the enclosing model in its constructor and keeps it in a private final
 * owner field. So none of them can be built without a model reference.
 */
package com.calsazo.education.model;

import java.util.ArrayList;

public class MediaV2DataModel {
	public static class TeacherItem {
		public String id;
		public String name;
		/**
		 * 老师星级
		 */
		public int star;
		/**
		 * 是否关注
		 */
		public boolean isFollowed;

		final private MediaV2DataModel owner;

		/**
		 * This is the only constructor, so a TeacherItem cannot be created without a model.
		 */
		public TeacherItem(MediaV2DataModel mediaV2DataModel) {
			owner = mediaV2DataModel;
		}
	}

	public static class AudioItem {
		public String id;
		public int type;
		public String url;
		/**
		 * 题目id
		 */
		public String question_id;
		/**
		 * Kept as an int here, whereas InteractQuestionAudio keeps its order_id as a string.
		 */
		public int order_id;
		/**
		 * 白板命令类型,0：白板，1：手写笔
		 */
		public int wb_type;
		/**
		 * 标识是否有老师留言
		 */
		public boolean hasCommentAudio;
		/**
		 * 版权
		 */
		public int copyright;
		/**
		 * 音频/视频时长
		 */
		public int duration;
		/**
		 * 营销音频标签 1：营销音频带金锭， 2：营销音频不带金锭
		 */
		public int gold;
		/**
		 * 答案是否需要支付
		 */
		public boolean is_pay;
		/**
		 * 是否获取追问语音权限
		 */
		public boolean is_quested;
		/**
		 * 音频最后更新时间
		 */
		public long update_time;
		/**
		 * 老师详情
		 */
		public TeacherItem teachItem;

		final private MediaV2DataModel owner;

		/**
		 * As with TeacherItem, a model instance is required, and there is no no-argument
		 * constructor.
		 */
		public AudioItem(MediaV2DataModel mediaV2DataModel) {
			owner = mediaV2DataModel;
		}
	}

	public static class MediaV2DataModelItem {
		/**
		 * true:有追问机会，false:已有追问
		 */
		public boolean hasQuest;
		/**
		 * 手机一端是否显示最新更新的提醒标识
		 */
		public boolean hasNewAudio;
		/**
		 * 音频列表
		 */
		public ArrayList<AudioItem> audios;

		final private MediaV2DataModel owner;

		/**
		 * Requires the owning model as well, so building a result item needs a model instance
		 * first.
		 */
		public MediaV2DataModelItem(MediaV2DataModel mediaV2DataModel) {
			owner = mediaV2DataModel;
		}
	}

	/**
	 * 返回码
	 */
	public int status;
	/**
	 * 状态
	 */
	public String msg;
	/**
	 * MediaV2DataModelItem
	 */
	public MediaV2DataModelItem result;
}
