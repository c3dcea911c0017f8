/*
 * Rebuilds a FileToWrite20 from a Parcel, reading type, page, time, style, flags and then the
 * point list. Parcel values are read back by position, so this order must match the order in which
 * the object is written. newArray supplies typed arrays for the Parcelable machinery.
 */
package com.melravan.whiteboard;

import android.os.Parcel;
import android.os.Parcelable;

final class WriteDataCreator implements Parcelable.Creator {

    WriteDataCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        FileToWrite20 filetowrite20 = new FileToWrite20();
        filetowrite20.type = parcel.readInt();
        filetowrite20.page = parcel.readInt();
        filetowrite20.time = parcel.readLong();
        filetowrite20.style = parcel.readInt();
        filetowrite20.flags = parcel.readInt();
        parcel.readList(filetowrite20.points, com.melravan.protobuf.Whiteboard.WBPoint.class.getClassLoader());
        return filetowrite20;
    }

    @Override
    public final Object[] newArray(int i) {
        return new FileToWrite20[i];
    }
}
