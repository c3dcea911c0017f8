package com.calsazo.education.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A solved or pending question, kept in the problem table and passed between components as a
 * Parcelable.
 */
public class Problem implements Parcelable {

    public static final String TABLE_NAME = "problem";
    
    public static final String TABLE_NAME_PROBLEM_ANSWER = "problem_answer";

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
	
	/**
	 * isSelected and audioType are not parceled, so they fall back to 0 after a round trip.
	 */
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
    * Raw Creator type; ProblemCreator still returns Problem instances.
    */
   public static final Parcelable.Creator CREATOR = new ProblemCreator();

}
