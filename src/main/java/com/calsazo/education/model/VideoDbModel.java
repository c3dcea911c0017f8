/*
 * Represents one cached video both as a content-provider row and as a Parcelable. Columns and
 * TABLE_NAME name the table, its columns and the content URI. The public fields hold one row's
 * values and start with non-null defaults. writeToParcel and CREATOR copy them to and from a
 * Parcel in a fixed order.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoDbModel implements Parcelable {
    /**
     * Strings start empty and counters start at zero, except isNew, which starts at 1, so a model
     * built in code has no null strings. createFromParcel overwrites all nine fields.
     */
    public String videoId = "";
    public String url = "";
    public String name = "";
    public String photo = "";
    public int isNew = 1;
    public int time = 0;
    public int commentNum = 0;
    public int type = 0;
    public String description = "";


    public static final class Columns {
        public static final String _ID = "_id";
        public static final String VIDEO_ID = "videoId";
        public static final String VIDEO_URL = "videoUrl";
        public static final String VIDEO_NAME = "videoName";
        public static final String VIDEO_PHOTO = "videoPhoto";
        public static final String VIDEO_TIME = "videoTime";
        public static final String VIDEO_COMMENT_NUM = "videoCommentNum";
        /**
         * This column is named plainly "type", unlike the video-prefixed names of the other
         * columns.
         */
        public static final String VIDEO_TYPE = "type";
        public static final String VIDEO_DESCRIPTION = "description";

        public static final Uri URI = Uri.parse("content://com.calsazo.education/video");

    }

    public static final String TABLE_NAME = "video";


    /**
     * Reads follow the order that writeToParcel uses: four strings, then four ints (isNew, time,
     * commentNum, type), then description. Changing one side alone misaligns every later field.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        @Override
        public VideoDbModel[] newArray(int size) {
            return new VideoDbModel[size];
        }

        @Override
        public VideoDbModel createFromParcel(Parcel source) {
            VideoDbModel videoDbModel = new VideoDbModel();
            videoDbModel.videoId = source.readString();
            videoDbModel.url = source.readString();
            videoDbModel.name = source.readString();
            videoDbModel.photo = source.readString();
            videoDbModel.isNew = source.readInt();
            videoDbModel.time = source.readInt();
            videoDbModel.commentNum = source.readInt();
            videoDbModel.type = source.readInt();
            videoDbModel.description = source.readString();
            return videoDbModel;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.videoId);
        dest.writeString(this.url);
        dest.writeString(this.name);
        dest.writeString(this.photo);
        dest.writeInt(this.isNew);
        dest.writeInt(this.time);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.type);
        dest.writeString(this.description);

    }
}
