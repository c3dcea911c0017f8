/*
 * Represents a saved question, stored in a content-provider table and passed between Android
 * components as a Parcelable. Columns supplies the table URI, the column names and the status
 * constants. writeToParcel and CREATOR copy the twenty instance fields in one fixed order, so the
 * two must stay in step. A new Favorite stamps timeStamp with the current time, while
 * updateTimestamp starts at 0.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Favorite implements Parcelable {

	/**
	 * Table name; Columns.URI ends in the same path segment.
	 */
	public static final String TABLE_NAME = "favorite";
	public String user_name;
	public String questionId;
	public String questionAnswer;
	public String quesitonAnalysis;
	public String questionBody;
	public String questionHtml;
	public String questionTags;
	public String imgPath;
	public String imgUuid;
	public String img_url;	//图片地址
	public int count;	// 点赞数量
	public int nextCursor;	//下一页题目
	public int totalNumber;
	public int kind;	//题型
	public String regResult;	//公式识别结果
	public String from;	//题目来源
	/**
	 * Set when the object is built; createFromParcel then overwrites it with the value that was
	 * parcelled.
	 */
	public long timeStamp = System.currentTimeMillis();
	public long updateTimestamp = 0;
	public int status;	// STATE_UNRESOVLED = 0 默认为未解决， 1. 已解决但未阅读， 2. 已阅读
	public int statusCode; //STATE_CODE_OK = 0， STATE_CODE_NO_DATA = 500， STATE_CODE_NO_RESULT = 400，STATE_CODE_ASKED = 501

	/**
	 * CREATOR needs this constructor, because it builds an empty Favorite and then fills it field
	 * by field.
	 */
	public Favorite() {}

	public static final class Columns {

		/**
		 * Content URI under the com.calsazo.education authority for this table.
		 */
		public static final Uri URI = Uri.parse("content://com.calsazo.education/favorite");
		/**
		 * Sorts by most recent update first: a row updated at 2000 comes before a row updated at
		 * 1000.
		 */
		public static final String SORT_ORDER = Columns.UPDATE_TIMESTAMP + " DESC";

		public static final String _ID = "_id";
		public static final String USER_NAME = "user_name";
		public static final String QUESTION_ID = "questionId";
		public static final String QUESTION_ANSWER = "questionAnswer";
		/**
		 * The field quesitonAnalysis is stored under this column.
		 */
		public static final String ANSWER_ANALYSIS = "questionAnalysis";
		public static final String QUESTION_BODY = "questionBody";
		public static final String QUESTION_HTML = "questionHtml";
		public static final String QUESTION_TAGS = "questionTags";
		public static final String IMAGE_PATH = "image_path";
		public static final String IMAGE_UUID = "image_uuid";
		public static final String IMAGE_URL = "image_url";
		public static final String COUNT = "count";
		public static final String NEXT_CURSOR = "nextCursor";
		public static final String TOTAL_NUMBER = "totalNumber";
		public static final String KIND = "kind";
		public static final String REG_RESULT = "regResult";
		/**
		 * The field named from maps to the column question_from.
		 */
		public static final String FROM = "question_from";
		public static final String TIME_STAMP = "timeStamp";  //添加时间
		public static final String UPDATE_TIMESTAMP = "update_timestamp"; //更新时间
		public static final String STATUS = "status"; // STATE_UNRESOVLED = 0 默认为未解决， 1. 已解决但未阅读， 2.已阅读
		public static final String STATUS_CODE = "statusCode"; //STATE_CODE_OK = 0， STATE_CODE_NO_DATA = 500, STATE_CODE_NO_RESULT = 400, STATE_CODE_ASKED = 501

		public static final int STATE_UNRESOVLED = 0; //默认为未解决， 1. 已解决但未阅读， 2.已阅读
		public static final int STATE_RESOVLED_UNREAD = 1; //默认为未解决， 1. 已解决但未阅读， 2.已阅读
		public static final int STATE_RESOVLED_READ = 2;
		/**
		 * 3 and 4 carry on the numbering after the three states that the status comment lists.
		 */
		public static final int STATE_RESOVLED = 3;
		public static final int STATE_ALL = 4;
 
		public static final int STATE_CODE_OK = 0; //服务器返回正确结果
		public static final int STATE_CODE_NO_DATA = 500; //不存在， 无数据可以更新，（解决文档阅读）
		public static final int STATE_CODE_NO_RESULT = 400; //未收到结果，服务器未识别到文档或题目，（识别失败）
		public static final int STATE_CODE_ASKED = 501; //已添加（去追问或已追问）


	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(user_name);
		dest.writeString(questionId);
		dest.writeString(questionAnswer);
		dest.writeString(quesitonAnalysis);
		dest.writeString(questionBody);
		dest.writeString(questionHtml);
		dest.writeString(questionTags);
		dest.writeString(imgPath);
		dest.writeString(imgUuid);
		dest.writeString(img_url);
		dest.writeInt(count);
		dest.writeInt(nextCursor);
		dest.writeInt(totalNumber);
		dest.writeInt(kind);
		dest.writeString(regResult);
		dest.writeString(from);
		dest.writeLong(timeStamp);
		dest.writeLong(updateTimestamp);
		dest.writeInt(status);
		dest.writeInt(statusCode);

	}


	/**
	 * Declared with the raw Creator type, though its methods still return Favorite and Favorite[].
	 * Android finds it through the static field name CREATOR.
	 */
	public static final Creator CREATOR = new Creator() {
		public Favorite createFromParcel(Parcel source) {
			Favorite fav = new Favorite();
			fav.user_name = source.readString();
			fav.questionId = source.readString();
			fav.questionAnswer = source.readString();
			fav.quesitonAnalysis = source.readString();
			fav.questionBody = source.readString();
			fav.questionHtml = source.readString();
			fav.questionTags = source.readString();
			fav.imgPath = source.readString();
			fav.imgUuid = source.readString();
			fav.img_url = source.readString();
			fav.count = source.readInt();
			fav.nextCursor = source.readInt();
			fav.totalNumber = source.readInt();
			fav.kind = source.readInt();
			fav.regResult = source.readString();
			fav.from = source.readString();
			// Replaces the construction-time stamp with the sender's value.
			fav.timeStamp = source.readLong();
			fav.updateTimestamp = source.readLong();
			fav.status = source.readInt();
			fav.statusCode = source.readInt();

			return fav;
		}

		public Favorite[] newArray(int size) {
			// Returns an array of nulls of the requested size for the parcel framework to fill.
			return new Favorite[size];
		}
	};


}
