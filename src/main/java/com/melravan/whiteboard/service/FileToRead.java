/*
 * Empty Parcelable used as a queue token: with no fields, writeToParcel writes nothing and
 * describeContents reports no special contents.
 */
package com.melravan.whiteboard.service;

import android.os.Parcel;
import android.os.Parcelable;

public class FileToRead implements Parcelable {
	
	public static final Parcelable.Creator<FileToRead> CREATOR = new FileToReadCreator();

	public FileToRead() {
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
	
}
