/*
 * Parcelable creator for AudioRec that reads nothing from the parcel and returns a new default
 * AudioRec each time.
 */
package com.melravan.whiteboard.service;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioRecCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel source) { return new AudioRec(); }
	
	@Override
	public final Object[] newArray(int size) { return new AudioRec[size]; }
}
