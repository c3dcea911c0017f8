/*
 * Rebuilds a FileToWrite from a parcel, reading color, width, timestamp, page, count and then the
 * point list.
 */
package com.melravan.whiteboard.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.melravan.protobuf.Whiteboard;

final class FileToWriteCreator implements Parcelable.Creator
{
	@Override
	public final Object createFromParcel(Parcel sourceArg) {
		final FileToWrite ftwbuf = new FileToWrite(); 
		
		// Values must be read in the same order they were written to the parcel, or every later
		// field shifts.
		ftwbuf.color = sourceArg.readInt(); 
		ftwbuf.width = sourceArg.readInt(); 
		ftwbuf.timestamp = sourceArg.readLong(); 
		ftwbuf.page = sourceArg.readInt(); 
		ftwbuf.count = sourceArg.readInt(); 
		sourceArg.readList(ftwbuf.points, Whiteboard.WBPoint.class.getClassLoader());
		
		return ftwbuf;
	}
	
	@Override
	public final Object[] newArray(int size) { return new FileToWrite[size]; }
}
