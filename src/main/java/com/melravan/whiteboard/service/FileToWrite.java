/*
 * Carries one stroke's points with its color, width, timestamp, page and count. writeToParcel
 * writes the five scalars in that order and then the point list, so any reader must take them back
 * in the same order.
 */
package com.melravan.whiteboard.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.melravan.protobuf.Whiteboard;

import java.util.ArrayList;

public class FileToWrite implements Parcelable {
	
	public static final Parcelable.Creator<FileToWrite> CREATOR = new FileToWriteCreator();
	
	public ArrayList<Whiteboard.WBPoint> points;
	
	public int color;
	
	public int width;
	
	public long timestamp;
	
	public int page;
	
	public int count;
	
	public FileToWrite() {
		points = new ArrayList<Whiteboard.WBPoint>();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(color);
		dest.writeInt(width);
		dest.writeLong(timestamp);
		dest.writeInt(page);
		dest.writeInt(count);
		dest.writeList(points);		
	}

}
