/*
 * Describes one cached video comment both as a content-provider table row and as a Parcelable.
 * TABLE_NAME and Columns give the table name, column names, a newest-first sort order and the
 * content URI, and the public fields mirror one row. writeToParcel copies those fields into a
 * Parcel, and CREATOR reads them back in the same order.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoCommentDbModel implements Parcelable {

    public static final String TABLE_NAME = "videoComment";

    public static final class Columns {
        public static final String _ID = "_id";
        public static final String POST_ID = "postId";
        public static final String POST_CONTENT = "postContent";
        public static final String POST_CREATETIME = "postCreateTime";
        public static final String USER_ID = "userId";
        public static final String USER_NAME = "userName";
        public static final String USER_AVATAR = "userAvatar";
        public static final String USER_GENDER = "userGender";
        public static final String VIDEO_ID = "videoId";

        /**
         * Sorts by creation time descending, so a comment with postCreateTime 2000 comes before
         * one with 1000.
         */
        public static final String SORT_ORDER = POST_CREATETIME + " DESC";

        /**
         * The URI path segment, videoComment, matches TABLE_NAME.
         */
        public static final Uri URI = Uri.parse("content://com.calsazo.education/videoComment");

    }

    public String postId;
    public String postContent;
    public long postCreateTime;
    public String userId;
    public String userName;
    public String userAvatar;
    public int userGender;
    public String videoId;
    /**
     * createFromParcel must read fields in exactly the order and type that writeToParcel writes
     * them: postId, postContent, postCreateTime as a long, then userId, userName, userAvatar,
     * userGender as an int, then videoId. Adding or reordering a field on only one side shifts
     * every later read onto the wrong value.
     */
    public static final Creator<VideoCommentDbModel> CREATOR = new Creator<VideoCommentDbModel>() {

        @Override
        public VideoCommentDbModel[] newArray(int size) {
            return new VideoCommentDbModel[size];
        }

        @Override
        public VideoCommentDbModel createFromParcel(Parcel source) {
            VideoCommentDbModel m = new VideoCommentDbModel();
            m.postId = source.readString();
            m.postContent = source.readString();
            m.postCreateTime = source.readLong();
            m.userId = source.readString();
            m.userName = source.readString();
            m.userAvatar = source.readString();
            m.userGender = source.readInt();
            m.videoId = source.readString();
            return m;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.postId);
        dest.writeString(this.postContent);
        dest.writeLong(this.postCreateTime);
        dest.writeString(this.userId);
        dest.writeString(this.userName);
        dest.writeString(this.userAvatar);
        dest.writeInt(this.userGender);
        dest.writeString(this.videoId);
    }
}
