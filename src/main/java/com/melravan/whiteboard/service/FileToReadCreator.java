/*
 * Parcelable creator for FileToRead that ignores the parcel contents and returns a new default
 * FileToRead each time.
 */
package com.melravan.whiteboard.service;

import android.os.Parcel;
import android.os.Parcelable;

final class FileToReadCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source) { return new FileToRead(); }
	
	@Override
	public final Object[] newArray(int size) { return new FileToRead[size]; }
}
