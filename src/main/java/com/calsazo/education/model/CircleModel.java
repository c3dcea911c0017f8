/*
 * Describes one circle post with its author's details and passes it between Android components as
 * a Parcelable. Columns supplies the column names, the content URI and the sort orders for the
 * table named by TABLE_NAME. writeToParcel and CREATOR.createFromParcel must handle the same
 * fields in the same order and with the same types, because a Parcel is read back by position. To
 * add a parceled field, add it at the same place in both methods. The constants in Columns also
 * hold the integer codes whose names pair with the status, isTemp and topType fields.
 */
package com.calsazo.education.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.TextView;

public class CircleModel implements Parcelable {

    public static final String TABLE_NAME = "circle";

    public String postId;
    public String postTitle;
    public String postContent;
    public String postPic;
    public long postCreateTime;
    public long postUpCount;
    public long postCommentCount;
    public long postPraiseCount;
    public String userId;
    public String userName;
    public String userGrade;
    public String userAvatar;
    public int userGender;
    /**
     * Defaults to -1, which is outside the 1 to 8 range of the STATUS_ codes in Columns, so an
     * unset model matches no list code. writeToParcel and CREATOR carry -1 through unchanged.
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
     * 是否是草稿用户
     */
    public int isTemp = 0;
    /**
     * 优质跟帖
     */
    public String bestReply;
    /**
     * 是否有优质跟帖 0是没有，1是有优质跟贴
     */
    public int isBestReply;
    /**
     * 跟帖数
     */
    public int total;
    /**
     * 话题id
     */
    public int tag_id;
    /**
     * 最后修改时间
     */
    public long lastmodify;
    /**
     * 添加图片地址列表
     */
    public String imageUrls;
    /**
     * 用户学校
     */
    public String userSchool;
    /**
     * 我是否赞加过的回复还是帖子
     */
    public String myReplyContent;
    /**
     * 我的好友
     */
    public String is_friend;

    /**
     * 赞
     */
    public ImageView heartIv;
    /**
     * 赞数量
     */
    public TextView heartTv;


    /**
     *  是否是话题
     */
    public String title;

    /**
     * writeToParcel does not write postDisplayTime, title, myReplyContent, is_friend, heartIv or
     * heartTv. A copy rebuilt by CREATOR therefore has 0 here and null in those fields, whatever
     * the original held.
     */
    public long postDisplayTime;

    /**
     * Rebuilds a model by reading 27 values in exactly the sequence writeToParcel writes them.
     * Moving one read shifts every later value. For example, if readInt for status came before
     * userGender, each field would get the other's value.
     */
    public static final Creator CREATOR = new Creator() {
        public CircleModel createFromParcel(Parcel source) {
            // Starts from the no-arg constructor, so fields this method does not read keep their
            // declared defaults.
            CircleModel model = new CircleModel();
            model.postId = source.readString();
            model.postTitle = source.readString();
            model.postContent = source.readString();
            model.postPic = source.readString();
            // Four longs follow in a row: the create time, then the up, comment and praise counts.
            // Each must be read with readLong, or every later value misaligns.
            model.postCreateTime = source.readLong();
            model.postUpCount = source.readLong();
            model.postCommentCount = source.readLong();
            model.postPraiseCount = source.readLong();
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
            model.topType = source.readInt();
            // isTemp sits between topType and bestReply here. CircleModel_Other has no isTemp in
            // that place, so a parcel from one class cannot be read by the other.
            model.isTemp = source.readInt();
            model.bestReply = source.readString();
            model.isBestReply = source.readInt();
            model.total = source.readInt();
            model.tag_id = source.readInt();
            model.lastmodify = source.readLong();
            model.imageUrls = source.readString();
            model.userSchool = source.readString();
            return model;
        }

        // Only allocates an array of nulls of the given size, as the Parcelable.Creator contract
        // asks.
        public CircleModel[] newArray(int size) {
            return new CircleModel[size];
        }
    };

    /**
     * Writes the 27 values in the order createFromParcel reads them, and ignores flags.
     * Parcel.writeString accepts null and readString returns null, so null strings survive the
     * round trip.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(postId);
        dest.writeString(postTitle);
        dest.writeString(postContent);
        dest.writeString(postPic);
        dest.writeLong(postCreateTime);
        dest.writeLong(postUpCount);
        dest.writeLong(postCommentCount);
        dest.writeLong(postPraiseCount);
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
        dest.writeInt(isTemp);
        dest.writeString(bestReply);
        dest.writeInt(isBestReply);
        dest.writeInt(total);
        dest.writeInt(tag_id);
        dest.writeLong(lastmodify);
        dest.writeString(imageUrls);
        // userSchool is the last value written. Any new field should be added after it in both
        // methods, at matching positions.
        dest.writeString(userSchool);
    }

    /**
     * Returns 0 because no written value is a file descriptor.
     */
    public int describeContents() {
        return 0;
    }
    /**
     * Holds the column names and codes for the circle table. Most names equal their field names,
     * but CIRCLE_TAG_ID is "circle_tag_id" for the field tag_id, and POST_LASTMODIFY is
     * "lastmodify". SORT_ORDER evaluates to "postCreateTime DESC", so rows come newest first, and
     * DETAIL_SORT_ORDER to "postCreateTime ASC".
     */
    public static final class Columns {

        /**
         * "_id" is the row id column name that Android's CursorAdapter requires.
         */
        public static final String _ID = "_id";

        public static final Uri URI = Uri.parse("content://com.calsazo.education"
                + "/" + TABLE_NAME);

        public static final String POST_TITLE = "postTitle";
        public static final String POST_ID = "postId";
        public static final String POST_CONTENT = "postContent";
        /**
         * Both sort-order strings below are built from this constant, so renaming it changes their
         * ORDER BY text as well.
         */
        public static final String POST_CREATETIME = "postCreateTime";
        public static final String POST_UP_COUNT = "postUpCount";
        public static final String POST_COMMENT_COUNT = "postCommentCount";
        public static final String POST_PRAISE_COUNT = "postPraiseCount";
        public static final String POST_PIC = "postPic";
        public static final String USER_ID = "userId";
        public static final String USER_NAME = "userName";
        public static final String USER_GRADE = "userGrade";
        public static final String USER_AVATAR = "userAvatar";
        public static final String USER_GENDER = "userGender";
        /**
         * The STATUS_ constants below give this column its list codes, 1 through 8.
         */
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
         * 我们回答的内容
         */
        public static final String MY_REPLY_CONTENT = "myReplyContent";
        /**
         * 是否已赞
         */
        public static final String IS_SUPPORT = "isSupport";
        /**
         * 是否是草稿
         */
        public static final String IS_TEMP = "isTemp";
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
         * 标题
         */
        public static final String TITLE = "title";
        /**
         * 话题id
         */
        public static final String CIRCLE_TAG_ID = "circle_tag_id";
        /**
         * 最后修改时间
         */
        public static final String POST_LASTMODIFY = "lastmodify";
        /**
         * 图片网路地址
         */
        public static final String IMAGE_URLS = "imageUrls";
        /**
         * 用户学校
         */
        public static final String USER_SCHOOL = "userSchool";
        /**
         * 是否是好友 0不是,1是
         */
        public static final String IS_FRIEND = "is_friend";

        /**
         * 正常话题文件排序
         */
        public static final String SORT_ORDER = POST_CREATETIME + " DESC";
        /**
         * 分享界面排序
         */
        public static final String DETAIL_SORT_ORDER = POST_CREATETIME + " ASC";

        /**
         * 推荐话题
         */
        public static final int STATUS_HOT_TOPIC = 1;
        /**
         * 最新话题
         */
        public static final int STATUS_NEW_TOPIC = 2;
        /**
         * 我的话题
         */
        public static final int STATUS_MYPOST = 3;
        /**
         * 跟帖
         */
        public static final int STATUS_REPLY = 4;
        /**
         * 赞过
         */
        public static final int STATUS_SUPPORT = 5;
        /**
         * 我的回复
         */
        public static final int STATUS_MYREPLY = 6;
        /**
         * 我自己内容
         */
        public static final int STATUS_LITLE_STAR = 7;
        /**
         * 好友详情访问
         */
        public static final int STATUS_FRIEND_DETAIL_VISIT = 8;
        /**
         * 正常用户
         */
        public static final int TEMP_NONE = 0;
        /**
         * 草稿用户
         */
        public static final int TEMP_USER = 1;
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
        /**
         *  话题
         */
        public static final int TOP_TYPE_TOPIC = 4;


    }
}
