/*
 * Problem is a parcelable record of one question entry, and its nested Columns class names the
 * columns, content URIs and state codes used to store it. writeToParcel flattens the fields in a
 * fixed sequence. ProblemCreator, reached through CREATOR, reads them back in that same sequence
 * into a fresh Problem, so the two lists must change together.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Problem implements Parcelable {

    public static final String TABLE_NAME = "problem";
    
    public static final String TABLE_NAME_PROBLEM_ANSWER = "problem_answer";

	/**
	 * Holds only constants; both URIs share one authority, and their last path segments equal
	 * TABLE_NAME and TABLE_NAME_PROBLEM_ANSWER.
	 */
	public static final class Columns {
		/**
		 * The local state values run from 0 to 4, and the code values below are in the hundreds or
		 * -1, so the two sets never overlap.
		 */
		public static final int STATE_RECOGNIZING = 0;
		public static final int STATE_ANIMATE = 1;
		public static final int STATE_UNREAD = 2;
		public static final int STATE_READ = 3;
		public static final int STATE_ALL = 4;
		public static final int STATE_CODE_OK = 200;
		public static final int STATE_CODE_NO_RESULT = 400;
		public static final int STATE_CODE_ASKED = 501;
		public static final int STATE_CODE_NO_DATA = 500;
		public static final int STATE_UNKOWN_ERROR = -1;
		public static final int AUDIO_STATE_NORMAL = 0;
		public static final int AUDIO_STATE_NEW = 1;
		/** The content:// style URL for this table */
		public static final Uri URI = Uri.parse("content://com.calsazo.education/problem");
		/** The content:// style URL for problem answer table*/
		public static final Uri URI_PA = Uri.parse("content://com.calsazo.education/problem_answer");

		/** Row ID */
		public static final String _ID = "_id";
		/** Row QID */
		public static final String _QID = "qid";
		/** Row ID */
		public static final String ID = "id";
		public static final String IMAGE_UUID = "image_uuid";
		public static final String IMAGE_PATH = "image_path";
		public static final String USER_NAME = "user_name";
		public static final String TIME_STAMP = "timeStamp";
		public static final String CONTENT = "content";
		public static final String KIND = "kind";
		public static final String FROM = "question_from";
		public static final String STATUS_CODE = "statusCode";
		public static final String STATUS = "status";
		public static final String REG_RESULT = "regResult";
		public static final String HAS_AUDIO = "hasAudio";
		public static final String IS_PAY = "isPay";
		public static final String HAS_NEW_AUDIO = "hasNewAudio";
		public static final String IS_NEW = "isNew";
		public static final String AUDIO_TYPE = "audioType";
		public static final String NEW_AUDIO_QUESIONT_ID = "newAudioQuestionId";
		public static final String REASON = "reason";
		public static final String IMAGE_URL = "image_url";
		/** Row SORT_ORDER */
		public static final String SORT_ORDER = "timestamp DESC";
		public static final String IS_SELECTED = "is_selected";
	}

	public String user_name;
	public String imgPath;
	public String imgUuid;
	public String id;
	public String qid;
	
	public String content;

	public long timeStamp = 0;

	public int status;
	public int statusCode;
	public int index;
	/**
	 * These flags are ints that default to 0, and each one goes through a parcel with writeInt.
	 */
	public int hasAudio = 0;
	public int isPay = 0;
	public int hasNewAudio = 0;
	public String newAudioQuestionId;
	public int isNew = 0;
	public int audioType = 0;
	
	public String regResult;
	public int kind;
	public String from;
	
	public String reason;
	public String img_url;
	
	public int isSelected = 0;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeString(user_name);
		dest.writeString(imgPath);
		dest.writeString(imgUuid);
		dest.writeString(id);
		dest.writeString(qid);
		dest.writeString(img_url);
		
		dest.writeString(regResult);
		dest.writeString(content);
		dest.writeInt(kind);
		dest.writeString(from);
		dest.writeLong(timeStamp);
		dest.writeInt(status);
		dest.writeInt(statusCode);
		dest.writeInt(index);
		dest.writeInt(hasAudio);
		dest.writeInt(isPay);
		dest.writeInt(hasNewAudio);
		dest.writeInt(isNew);
		dest.writeString(reason);
		dest.writeString(newAudioQuestionId);
	}


   /**
    * Android finds this public static CREATOR field to rebuild a Problem from a parcel, and the
    * work is handed to ProblemCreator.
    */
   public static final Parcelable.Creator CREATOR = new ProblemCreator();

}
