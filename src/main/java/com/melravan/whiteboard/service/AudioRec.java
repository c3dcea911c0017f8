/*
 * Empty Parcelable used as a queue token: it has no fields, so writeToParcel writes nothing and
 * describeContents reports no special contents.
 */
package com.melravan.whiteboard.service;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioRec implements Parcelable {
	
	public static final Parcelable.Creator<AudioRec> CREATOR = new AudioRecCreator();

	public AudioRec() {
		
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}

}
