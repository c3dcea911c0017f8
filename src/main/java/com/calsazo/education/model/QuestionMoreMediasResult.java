/*
 * Holds a status, a message and a result body, plus the nested MediaModel that describes one media
 * entry with its text, gold, teacher and rating fields.
 */
package com.calsazo.education.model;

public class QuestionMoreMediasResult {
	public int status;
	public String msg;
	public QuestionMoreMediasResult$MediasWithSumModel result;

	public static class MediaModel {
		public String id;
		public int gold;
		public String media_text;
		public int type;
		public String teacher_name;
		public String teacher_id;
		public String rate_type;
		public String comment_rate;
	}
}
