/*
 * Describes a hot lesson both as a table schema and as a Parcelable record. The nested Columns
 * class gives the content URI and the column names, while the instance fields hold one row's
 * values. writeToParcel and CREATOR.createFromParcel must handle the fields in the same sequence,
 * because a Parcel carries values by position, not by name.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class HotLessonDbModel implements Parcelable {
	
	/**
	 * The table name equals the last path segment of Columns.URI, so the URI and the table use the
	 * same name.
	 */
	public static final String TABLE_NAME = "hotLesson";
	
	public static final class Columns {
		public static final Uri URI = Uri.parse("content://com.calsazo.education/hotLesson");

		public static final String _ID = "_id";
		public static final String HOT_LESSON_NAME = "lessonName";
		public static final String HOT_LESSON_PHOTO = "lessonPhoto";
		public static final String HOT_LESSON_ID = "hotLessonId";
		/**
		 * Column names do not all match field names: hotLessonDesc pairs with the lessonDesc field
		 * and personLimit with the limit field, so mapping between the two cannot rely on names.
		 */
		public static final String HOT_LESSON_DESC = "hotLessonDesc";
		public static final String SUITABLE_PEOPLE = "suitablePeople";
		public static final String TEACHER_NAME = "teacherName";
		public static final String TEACHER_DESC = "teacherDesc";
		public static final String START_TIME = "startTime";
		public static final String END_TIME = "endTime";
		public static final String CREATE_TIME = "createTime";
		public static final String UPDATE_TIME = "updateTime";
		public static final String STATUS = "status";
		public static final String RESERVED_NUM = "reserveNum";
		public static final String PERSON_LIMIT = "personLimit";
		public static final String HAS_RESERVED = "hasReserved";
		public static final String RESERVE_TEL_NUM = "reserveTelNum";
	}
	
	/**
	 * Strings start empty and times start at zero, so a freshly built object has no null strings
	 * until a caller or a parcel overwrites them.
	 */
	public String lessonName = "";
	public String lessonPhoto = "";
	public String hotLessonId = "";
	public String lessonDesc = "";
	public String suitablePeople = "";
	public String teacherName = "";
	public String teacherDesc = "";
	public long startTime = 0L;
	public long endTime = 0L;
	public long createTime = 0L;
	public long updateTime = 0L;
	/**
	 * Has no initialiser, so it starts at the int default of zero.
	 */
	public int status;
	public String reserveNum = "";
	public String limit = "";
	public int hasReserved = 0;
	public String reserveTelNum = "";


	public HotLessonDbModel(){

	}

	@Override
	public int describeContents() {
		// Returns 0 because no field is a file descriptor that needs special marshalling.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes in this order, which is not the declaration order: lessonName, teacherName,
		// teacherDesc, hotLessonId and so on. createFromParcel reads in exactly this order, so a
		// new field must be added at the same position in both methods.
		dest.writeString(lessonName);
		dest.writeString(teacherName);
		dest.writeString(teacherDesc);
		dest.writeString(hotLessonId);
		dest.writeString(lessonDesc);
		dest.writeString(suitablePeople);
		dest.writeString(lessonPhoto);
		dest.writeLong(startTime);
		dest.writeLong(endTime);
		dest.writeLong(createTime);
		dest.writeLong(updateTime);
		dest.writeInt(status);
		dest.writeString(reserveNum);
		dest.writeString(limit);
		dest.writeInt(hasReserved);
		dest.writeString(reserveTelNum);
	}

	/**
	 * Parcelable needs this static CREATOR; it rebuilds an object by reading values back in the
	 * writer's order.
	 */
	public static final Creator CREATOR = new Creator<HotLessonDbModel>() {
		@Override
		public HotLessonDbModel createFromParcel(Parcel source) {
			// Starts from the default constructor and then overwrites every field; if two reads
			// were swapped, teacherName's text would land in lessonName, and a readLong placed
			// where a string was written would misread every later value.
			HotLessonDbModel hotLessonDbModel = new HotLessonDbModel();
			hotLessonDbModel.lessonName = source.readString();
			hotLessonDbModel.teacherName = source.readString();
			hotLessonDbModel.teacherDesc = source.readString();
			hotLessonDbModel.hotLessonId = source.readString();
			hotLessonDbModel.lessonDesc = source.readString();
			hotLessonDbModel.suitablePeople = source.readString();
			hotLessonDbModel.lessonPhoto = source.readString();
			hotLessonDbModel.startTime = source.readLong();
			hotLessonDbModel.endTime = source.readLong();
			hotLessonDbModel.createTime = source.readLong();
			hotLessonDbModel.updateTime = source.readLong();
			hotLessonDbModel.status = source.readInt();
			hotLessonDbModel.reserveNum = source.readString();
			hotLessonDbModel.limit = source.readString();
			hotLessonDbModel.hasReserved = source.readInt();
			hotLessonDbModel.reserveTelNum = source.readString();
			return hotLessonDbModel;
		}

		@Override
		public HotLessonDbModel[] newArray(int size) {
			// Allocates an array of the given size with all slots null, as Parcelable array
			// creation requires.
			return new HotLessonDbModel[size];
		}
	};
}
