/*
 * Builds a Recognize from a parcel by reading the same seven fields, in the same order, that
 * Recognize.writeToParcel writes, and allocates Recognize arrays whose slots start null.
 */
package com.calsazo.education.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RecognizeCreator implements Parcelable.Creator {
	@Override
	public final Recognize createFromParcel(Parcel source) {
		
		Recognize recognize = new Recognize();
		recognize.imgLocalUuid = source.readString();
		recognize.imgId = source.readString();
		recognize.imgOriginPath = source.readString();
		recognize.imgGrayPath = source.readString();
		recognize.createTimeStamp = source.readLong();
		recognize.updateTimeStamp = source.readLong();
		recognize.imgStatus = source.readInt();
		
		return recognize;
	}

	@Override
	public final Recognize[] newArray(int size) {
		return new Recognize[size];
	}
}
