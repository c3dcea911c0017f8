package com.melravan.whiteboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.xxb2.protobuf.WBProtocol.WBCmdPoint;

import java.util.ArrayList;

/**
 * Parcelable record of one whiteboard command: type, page, timestamp, style, flags and its points.
 * CREATOR rebuilds it from a parcel.
 */
public class FileToWrite20 implements Parcelable{
	public int type;
	public int page;
	public long time;
	public int style;
	public int flags;
	public ArrayList<WBCmdPoint> points;
	// A stroke's colour (Android ARGB) and width in dip
	public int color;
	public int strokeWidth;
	/**
	 * The same list as points, under the name the write handler checks before it acts.
	 */
	public ArrayList<WBCmdPoint> data;
	
	public FileToWrite20() {
		points = new ArrayList<WBCmdPoint>();
		data = points;
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeInt(page);
		dest.writeLong(time);
		dest.writeInt(style);
		// "this." is needed because the parameter named flags shadows the field.
		dest.writeInt(this.flags);
		dest.writeList(points);
	}
	
	public static final Parcelable.Creator<FileToWrite20> CREATOR = new WriteDataCreator();
}
