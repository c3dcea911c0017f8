/*
 * A smaller Parcelable circle-post model that also names a second table, circleOther, next to the
 * circle table it shares with CircleModel. Its parcel layout matches CircleModel's up to
 * postCommentCount. It then leaves out postPraiseCount, and later isTemp, tag_id, lastmodify,
 * imageUrls and userSchool. Because of this, a parcel from either class cannot be read by the
 * other. writeToParcel and CREATOR must keep the same order and types. Columns holds the names,
 * both URIs, the sort orders and the page-state and top-type codes.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class CircleModel_Other implements Parcelable {

    /**
     * Equals CircleModel.TABLE_NAME, so Columns.URI here addresses the same table as
     * CircleModel.Columns.URI. Only TABLE_OTHER_NAME names a different one.
     */
    public static final String TABLE_NAME = "circle";
    public static final String TABLE_OTHER_NAME = "circleOther";

    public String postId;
    public String postTitle;
    public String postContent;
    public String postPic;
    public long postCreateTime;
    public long postUpCount;
    public long postCommentCount;
    public String userId;
    public String userName;
    public String userGrade;
    public String userAvatar;
    public int userGender;
    /**
     * The -1 default is written and read back unchanged in a parcel round trip.
     */
    public int status = -1;
    /**
     * 是否加精  0是未加精  1是已加精  （前提topType是4）
     */
    public int isBest;
    /**
     * 审核URL
     */
    public String isBestUrl;
    /**
     * 标示是哪一条评论
     */
    public String replyId;
    /**
     * 当前是否点赞  0是未点赞  1是已点赞
     */
    public int isSupport;
    /**
     * 置顶类型
     */
    public int topType;
    /**
     * 优质跟帖
     */
    public String bestReply;
    /**
     * 是否有优质跟帖
     */
    public int isBestReply;
    /**
     * 跟帖数
     */
    public int total;

    /**
     * writeToParcel does not write this field, so a copy rebuilt by CREATOR has 0 here.
     */
    public long postDisplayTime;



    /**
     * Reads 21 values in the order writeToParcel writes them. Reordering any read shifts every
     * later field.
     */
    public static final Creator CREATOR = new Creator() {
        public CircleModel_Other createFromParcel(Parcel source) {
            CircleModel_Other model = new CircleModel_Other();
            model.postId = source.readString();
            model.postTitle = source.readString();
            model.postContent = source.readString();
            model.postPic = source.readString();
            model.postCreateTime = source.readLong();
            model.postUpCount = source.readLong();
            // Goes straight from postCommentCount to userId. At this point CircleModel reads
            // postPraiseCount instead.
            model.postCommentCount = source.readLong();
            model.userId = source.readString();
            model.userName = source.readString();
            model.userGrade = source.readString();
            model.userAvatar = source.readString();
            model.userGender = source.readInt();
            model.status = source.readInt();
            model.isBest = source.readInt();
            model.isBestUrl = source.readString();
            model.replyId = source.readString();
            model.isSupport = source.readInt();
            // The next read after topType is bestReply, with no isTemp in between, which also
            // differs from CircleModel.
            model.topType = source.readInt();
            model.bestReply = source.readString();
            model.isBestReply = source.readInt();
            model.total = source.readInt();
            return model;
        }

        // Allocates an array of nulls of the requested size, as the Parcelable.Creator contract
        // asks.
        public CircleModel_Other[] newArray(int size) {
            return new CircleModel_Other[size];
        }
    };

    /**
     * Writes the same 21 values in the same order that createFromParcel reads them, and ignores
     * flags.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postId);
        dest.writeString(postTitle);
        dest.writeString(postContent);
        dest.writeString(postPic);
        dest.writeLong(postCreateTime);
        dest.writeLong(postUpCount);
        dest.writeLong(postCommentCount);
        dest.writeString(userId);
        dest.writeString(userName);
        dest.writeString(userGrade);
        dest.writeString(userAvatar);
        dest.writeInt(userGender);
        dest.writeInt(status);
        dest.writeInt(isBest);
        dest.writeString(isBestUrl);
        dest.writeString(replyId);
        dest.writeInt(isSupport);
        dest.writeInt(topType);
        dest.writeString(bestReply);
        dest.writeInt(isBestReply);
        // total is the last value. Any new field must be appended at the same position in both
        // methods.
        dest.writeInt(total);

    }

    /**
     * Returns 0 because none of the written values is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }
    /**
     * Holds the column names and codes. There is no column for postDisplayTime. SORT_ORDER
     * evaluates to "postCreateTime DESC" and DETAIL_SORT_ORDER to "postCreateTime ASC".
     */
    public static final class Columns {

        public static final String _ID = "_id";

        public static final Uri URI = Uri.parse("content://com.calsazo.education"
                + "/" + TABLE_NAME);

        public static final Uri URI_OTHER = Uri.parse("content://com.calsazo.education"
                + "/" + TABLE_OTHER_NAME);

        public static final String POST_TITLE = "postTitle";
        public static final String POST_ID = "postId";
        public static final String POST_CONTENT = "postContent";
        public static final String POST_CREATETIME = "postCreateTime";
        public static final String POST_UP_COUNT = "postUpCount";
        public static final String POST_COMMENT_COUNT = "postCommentCount";
        public static final String POST_PIC = "postPic";
        public static final String USER_ID = "userId";
        public static final String USER_NAME = "userName";
        public static final String USER_GRADE = "userGrade";
        public static final String USER_AVATAR = "userAvatar";
        public static final String USER_GENDER = "userGender";
        public static final String STATUS = "status";
        /**
         * 是否有优质回复
         */
        public static final String IS_BEST = "isBest";
        /**
         * 优质话题要求的正文URL
         */
        public static final String IS_BEST_URL = "isBestUrl";
        /**
         * 标示是哪一个评论
         */
        public static final String REPLY_ID = "replyId";
        /**
         * 置顶类型
         */
        public static final String TOP_TYPE = "topType";
        /**
         * 是否已赞
         */
        public static final String IS_SUPPORT = "isSupport";
        /**
         * 优质跟帖
         */
        public static final String BEST_REPLY = "bestReply";
        /**
         * 是否有优质跟帖
         */
        public static final String IS_BEST_REPLY = "isBestReply";
        /**
         * 跟帖数
         */
        public static final String TOTAL = "total";

        /**
         * 正常话题文件排序
         */
        public static final String SORT_ORDER = POST_CREATETIME + " DESC";
        /**
         * 分享界面排序
         */
        public static final String DETAIL_SORT_ORDER = POST_CREATETIME + " ASC";

        /**
         * 正常用户
         */
        public static final int STATE_NONE = 0;
        /**
         * 正常页面
         */
        public static final int STATE_NORMAL = 1;
        /**
         * 公共
         */
        public static final int STATE_PUBLIC = 2;
        /**
         * OPS页面
         */
        public static final int STATE_OPS = 3;
        /**
         * 列表页面
         */
        public static final int STATE_LIST = 4;
        /**
         * 回复页面
         */
        public static final int STATE_REPLY = 5;
        /**
         * 广告页面
         */
        public static final int STATE_ADS = 6;
        /**
         * 置顶
         */
        public static final int TOP_TYPE_ZHI_DING = 1;
        /**
         * 精华
         */
        public static final int TOP_TYPE_JING_HUA = 2;
        /**
         * 活动
         */
        public static final int TOP_TYPE_HUO_DONG = 3;


    }
}
