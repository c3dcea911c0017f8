/*
 * A parcelable record of one captured image, holding its ids, its original and gray file paths,
 * its creation and update times, and a status. writeToParcel writes the seven fields in order, and
 * RecognizeCreator, reached through CREATOR, reads them back in that same order.
 */
package com.calsazo.education.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Recognize implements Parcelable {

    public static final String TABLE_NAME = "recognize";
	
	/**
	 * imgLocalUuid : ""                本地生成的UUID
	 * imgId : ""                       相机app生成的id
	 * imgOriginPath : ""
	 * imgGrayPath : ""
	 * createTimeStamp : 10101010L
	 * updateTimeStamp : 10101010L
	 * imgStatus : 0                    0未识别，1已识别
	 */
	
	public String imgLocalUuid;
	public String imgId;
	public String imgOriginPath;
	public String imgGrayPath;
	public long createTimeStamp = 0;
	public long updateTimeStamp = 0;
	public int imgStatus = 0;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		
		dest.writeString(imgLocalUuid);
		dest.writeString(imgId);
		dest.writeString(imgOriginPath);
		dest.writeString(imgGrayPath);
		dest.writeLong(createTimeStamp);
		dest.writeLong(updateTimeStamp);
		dest.writeInt(imgStatus);
	}
	
	public static final Parcelable.Creator CREATOR = new RecognizeCreator();
}
