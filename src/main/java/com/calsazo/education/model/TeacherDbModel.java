/*
 * Teacher record that names the teacher table and its columns and can be flattened into an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel handle twelve fields in one fixed order, five
 * strings, five ints, a string and an int, because a Parcel stores bare values with no names.
 * Columns gives the content URI and column keys; some keys differ from field names, such as
 * teacher_photo for teacherPhoto and teacherIdentity for teacherIdentify.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class TeacherDbModel implements Parcelable {
    /**
     * table name
     */
    public static final String TABLE_NAME = "teacher";


    /**
     * Strings start empty and ints at zero, so a fresh instance has no null fields until something
     * assigns null.
     */
    public String name = "";
    public String teacherId = "";
    public String subject = "";
    public String grade = "";
    public String teacherPhoto = "";
    public int follow = 0;
    public int teacherIdentify = 0;
    public int courseYear = 0;
    public int star = 0;
    public int gender = 0;
    public String selfDescription = "";
    /**
     * 插入类型
     */
    public int type = 0;

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the contract: a new field must be written and read at the same position in
     * both methods, or every later field is read shifted. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(teacherId);
        dest.writeString(subject);
        dest.writeString(grade);
        dest.writeString(teacherPhoto);
        dest.writeInt(follow);
        dest.writeInt(teacherIdentify);
        dest.writeInt(courseYear);
        dest.writeInt(star);
        dest.writeInt(gender);
        dest.writeString(selfDescription);
        dest.writeInt(type);
    }

    public static final Creator CREATOR = new Creator() {

        // Reads values back in write order; a null string written earlier comes back as null, not
        // the empty default.
        public TeacherDbModel createFromParcel(Parcel source) {
            TeacherDbModel teacher = new TeacherDbModel();
            teacher.name = source.readString();
            teacher.teacherId = source.readString();
            teacher.subject = source.readString();
            teacher.grade = source.readString();
            teacher.teacherPhoto = source.readString();
            teacher.follow = source.readInt();
            teacher.teacherIdentify = source.readInt();
            teacher.courseYear = source.readInt();
            teacher.star = source.readInt();
            teacher.gender = source.readInt();
            teacher.selfDescription = source.readString();
            teacher.type = source.readInt();
            return teacher;
        }

        // Used by Parcel to allocate arrays of this type; entries start null.
        public TeacherDbModel[] newArray(int size) {
            return new TeacherDbModel[size];
        }
    };

    public static final class Columns {
        /**
         * uri
         */
        public static final Uri URI = Uri.parse("content://com.calsazo.education/teacher");

        /**
         * id
         * <P>Type: INTEGER</P>
         */
        public static final String _ID = "_id";

        /**
         * name
         * <P>Type: TEXT</P>
         */
        public static final String NAME = "name";

        /**
         * teacher_id
         * <P>Type: TEXT</P>
         */
        public static final String TEACHER_ID = "teacherId";

        /**
         * subject
         * <P>Type: TEXT</P>
         */
        public static final String SUBJECT = "subject";

        /**
         * grade
         * <P>Type: TEXT</P>
         */
        public static final String GRADE = "grade";

        /**
         * teacher_photo
         * <P>Type: TEXT</P>
         */
        public static final String TEACHER_PHOTO = "teacher_photo";

        /**
         * follow(初始值：0)
         * <P>Type: INTEGER</P>
         */
        public static final String FOLLOW = "follow";

        /**
         * teacherIdentify
         * <P>Type: INTEGER</P>
         */
        public static final String TEACHER_IDENTITY = "teacherIdentity";

        /**
         * course_year
         * <P>Type: INTEGER</P>
         */
        public static final String COURSE_YEAR = "courseYear";

        /**
         * star(初始值：0)
         * <P>Type: INTEGER</P>
         */
        public static final String STAR = "star";

        /**
         * gender
         * <P>Type: INTEGER</P>
         */
        public static final String GENDER = "gender";

        /**
         * selfDescription
         * <P>Type: TEXT</P>
         */
        public static final String SELF_DESCRIPTION = "selfDescription";
        /**
         * Column for the type field, which writeToParcel sends last.
         */
        public static final String TYPE = "type";

    }
}
